/*
 * Shows the entries of one book as rows of name, symbol and description, with per-row sound
 * playback and a back button. The constructor keeps the caller's list and host activity,
 * onCreateViewHolder inflates a row and caches its views in Holder, and onBindViewHolder fills the
 * row and wires three taps. The sound button builds a MediaPlayer from the entry's sound address,
 * the back image finishes the host activity, and a tap on the row goes to the listener registered
 * through setOnItemClickListener, if there is one.
 */
package com.dalbetec.word.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbetec.word.R;
import com.dalbetec.word.bean.BookDetailInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class BookDetailsItemListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list as-is, so any later change
     * the caller makes to that list shows up on the next bind.
     */
    private List<BookDetailInfo.ShowapiResBodyBean.ListBean> list=new ArrayList<>();
    /**
     * Kept as an Activity rather than a plain Context because the back image calls finish on it.
     */
    private Activity mContext;
    private int Pos=0;

    /**
     * 初始化列表适配器
     * @param context 上下文对象
     * @param list 参数对象
     */
    public BookDetailsItemListAdapter(Activity context, List<BookDetailInfo.ShowapiResBodyBean.ListBean> list){
        mLayoutInflater = LayoutInflater.from(context);
        this.list=list;
        this.mContext=context;
    }
    private BookDetailsItemListAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Receives the tapped row's holder and the adapter position it had when it was last bound.
     */
    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder view, int postiton);
    }

    public void setOnItemClickListener(BookDetailsItemListAdapter.OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the row unattached, because RecyclerView adds it
        // to the parent itself.
        View v = mLayoutInflater.inflate(R.layout.bookdetailitem, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The anonymous listeners below need a final copy of the position. The copy stays correct
        // because each rebind replaces the listeners.
        final int p=position;
         ((Holder) holder).book_title.setText(list.get(position).getName());
         ((Holder) holder).book_yb.setText(list.get(position).getSymbol());
        ((Holder) holder).book_fy.setText(list.get(position).getDesc());
         ((Holder) holder).book_btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Each tap builds its own player from the row's sound address. It loads in the
                 // background, starts once prepared and is released when playback completes.
                 MediaPlayer mp = new MediaPlayer();
                 try {
                     mp.setDataSource(list.get(p).getSound());
                     mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                         @Override
                         public void onPrepared(MediaPlayer mp) {
                             // The check keeps start from being called on a player that is already
                             // playing.
                             if (!mp.isPlaying()){
                                 mp.start();
                             }
                         }
                     });
                     mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                         @Override
                         public void onCompletion(MediaPlayer mp) {
                             mp.release();
                         }
                     });
                     // The address is set before prepareAsync, and a failing setDataSource jumps
                     // to the catch block before preparation starts.
                     mp.prepareAsync();
                 } catch (IOException e) {
                     // A bad address only prints the trace and releases the player; no sound plays
                     // and the row stays unchanged.
                     e.printStackTrace();
                     mp.release();
                 }
             }
         });
         ((Holder) holder).back_img.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Every row's back image closes the same host activity, whichever row it sits in.
                 mContext.finish();
             }
         });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is registered, row taps do nothing.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(holder,p);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return list!=null?list.size():0;
    }
    /**
     * Looks up the five views once per inflated row, so rebinding a recycled row only sets text
     * and listeners.
     */
    private class Holder extends RecyclerView.ViewHolder{
        private TextView book_title,book_yb,book_fy,book_btn;
        private ImageView back_img;

        public Holder(View itemView) {
            super(itemView);
            book_title = itemView.findViewById(R.id.book_title);
            book_yb = itemView.findViewById(R.id.book_yb);
            book_fy = itemView.findViewById(R.id.book_fy);
            book_btn = itemView.findViewById(R.id.book_btn);
            back_img = itemView.findViewById(R.id.back_img);
        }
    }
}
