/*
 * Shows the saved books from the shared "booklist" storage as tiles, each with a delete icon and a
 * title. Deleting a tile removes it from the in-memory list, writes the whole list back through
 * SaveArrayListUtil and rebinds every row. BookListAdapter adds to the same stored list, and tile
 * taps go to a registered listener.
 */
package com.dalbetec.word.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbetec.word.R;
import com.dalbetec.word.bean.BookInfo;
import com.dalbetec.word.utils.SaveArrayListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class HomeItemListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * The caller supplies this list and it is changed directly on delete, so the caller's list
     * shrinks too.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> list=new ArrayList<>();
    private Context mContext;
    private int Pos=0;
    private SaveArrayListUtil listUtil;

    /**
     * 初始化列表适配器
     * @param context 上下文对象
     * @param list 参数对象
     */
    public HomeItemListAdapter(Context context, List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        this.list=list;
        this.mContext=context;
        // It opens the same "booklist" storage that BookListAdapter adds to, so the two adapters
        // share one saved list.
        listUtil= new SaveArrayListUtil(mContext,"booklist");
    }

    private HomeItemListAdapter.OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder view, int postiton);
    }

    public void setOnItemClickListener(HomeItemListAdapter.OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.book2_item, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         ((Holder) holder).book_name.setText(list.get(position).getTitle());
        ((Holder) holder).delete_img.setVisibility(View.VISIBLE);
        // Backgrounds cycle by the tile's own position, so neighbouring tiles differ. For example,
        // position 6 gives 6 % 4 = 2, which is bg3.
        if (position%4==0){
         ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg1);
        }else if (position%4==1){
         ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg2);
        }else if (position%4==2){
         ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg3);
        }else {
         ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg4);
        }
        ((Holder) holder).delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This uses the position captured at bind time, and the full refresh below rebinds
               // every row, so the remaining tiles get new positions and listeners.
               list.remove(position);
               // Saving the whole shortened list replaces the stored one, so the deletion
               // persists.
               listUtil.setDataList("booklist",list);
                // A full refresh also moves backgrounds, because a tile that slides up one place
                // takes the background for its new position.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    // Taps reach the listener only when one is registered, and it gets the
                    // position from the last bind.
                    mOnItemClickListener.onItemClick(holder,position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no tiles.
        return list!=null?list.size():0;
    }
    /**
     * Caches the title, background container and delete icon of one tile.
     */
    private class Holder extends RecyclerView.ViewHolder{
        private TextView book_name;
        private RelativeLayout layout_l1;
        private ImageView delete_img;

        public Holder(View itemView) {
            super(itemView);
            book_name = itemView.findViewById(R.id.book_name);
            layout_l1 = itemView.findViewById(R.id.layout_l1);
            delete_img = itemView.findViewById(R.id.delete_img);
        }
    }
}
