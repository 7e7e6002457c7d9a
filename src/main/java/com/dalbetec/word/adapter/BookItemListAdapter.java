/*
 * Fills one category's grid of book tiles with each book's title, and passes tile taps to a
 * registered listener. Every tile in the grid gets one of four backgrounds, picked from the
 * category index handed to the constructor. BookListAdapter creates one of these for each category
 * row it binds.
 */
package com.dalbetec.word.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbetec.word.R;
import com.dalbetec.word.bean.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class BookItemListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * This holds the caller's list of books for one category and is read at every bind.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> list=new ArrayList<>();
    private Context mContext;
    /**
     * This is the index of the enclosing category, not of a tile, so all tiles in one grid share a
     * background.
     */
    private int Pos=0;

    /**
     * 初始化列表适配器
     * @param context 上下文对象
     * @param list 参数对象
     */
    public BookItemListAdapter(Context context, List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> list, int pos){
        mLayoutInflater = LayoutInflater.from(context);
        this.list=list;
        this.mContext=context;
        // pos comes from the outer adapter's row position and only feeds the background choice in
        // onBindViewHolder.
        this.Pos=pos;
    }
    private BookItemListAdapter.OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder view, int postiton);
    }

    public void setOnItemClickListener(BookItemListAdapter.OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.book_item, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int p=position;
         ((Holder) holder).book_name.setText(list.get(position).getTitle());
         // Four backgrounds repeat over the categories. For example, Pos 5 gives 5 % 4 = 1, which
         // is bg2, and Pos 8 gives 0, which is bg1.
         if (Pos%4==0){
             ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg1);
         }else if (Pos%4==1){
             ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg2);
         }else if (Pos%4==2){
             ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg3);
         }else {
             ((Holder) holder).layout_l1.setBackgroundResource(R.mipmap.bg4);
         }
        // The registered listener gets the tile's position inside this category's list, not its
        // category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(holder,p);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return list!=null?list.size():0;
    }
    /**
     * Caches the title and background container of one tile.
     */
    private class Holder extends RecyclerView.ViewHolder{
        private TextView book_name;
        private RelativeLayout layout_l1;

        public Holder(View itemView) {
            super(itemView);
            book_name = itemView.findViewById(R.id.book_name);
            layout_l1 = itemView.findViewById(R.id.layout_l1);
        }
    }
}
