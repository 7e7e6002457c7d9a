/*
 * Lists the book categories, each row holding a title and a nested three-column grid driven by a
 * new BookItemListAdapter. Tapping a book in a grid loads the saved "booklist" through
 * SaveArrayListUtil and puts the book at the front if it is absent. It then writes the list back
 * and opens BookDetailActivity for that book. HomeItemListAdapter reads and edits the same stored
 * list.
 */
package com.dalbetec.word.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbetec.word.R;
import com.dalbetec.word.activity.BookDetailActivity;
import com.dalbetec.word.bean.BookInfo;
import com.dalbetec.word.utils.SaveArrayListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class BookListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Each entry is one category, and its child list supplies that row's grid.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean> list=new ArrayList<>();
    /**
     * Each book tap reloads this from storage, so it only holds the latest loaded copy.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> booklist=new ArrayList<>();
    private Context mContext;
    private SaveArrayListUtil listUtil;

    /**
     * 初始化列表适配器
     * @param context 上下文对象
     * @param list 参数对象
     */
    public BookListAdapter(Context context, List<BookInfo.ShowapiResBodyBean.TypeListBean> list){
        mLayoutInflater = LayoutInflater.from(context);
        this.list=list;
        this.mContext=context;
        // The "booklist" name points at the same storage that HomeItemListAdapter writes to, so
        // books added here appear there.
        listUtil= new SaveArrayListUtil(mContext,"booklist");

    }
    private BookListAdapter.OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder view, int postiton);
    }

    public void setOnItemClickListener(BookListAdapter.OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.add_bookitem, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         ((Holder) holder).top_name.setText(list.get(position).getTitle());
         // A fresh inner adapter is made on every bind, and the outer position becomes its Pos, so
         // each category's tile background follows its row index.
         BookItemListAdapter adapter = new BookItemListAdapter(mContext,list.get(position).getChild_list(),position);
         ((Holder) holder).book_list.setLayoutManager(new GridLayoutManager(mContext,3));
         ((Holder) holder).book_list.setAdapter(adapter);
         adapter.setOnItemClickListener(new BookItemListAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(RecyclerView.ViewHolder view, int postiton) {
                 // Reading storage again before changing it keeps removals made elsewhere from
                 // being undone by a stale copy.
                 booklist = listUtil.getDataList("booklist");
                 // Duplicates are detected with indexOf, which compares with the bean's equals.
                 // Only a book not found gets inserted, at index 0, so the newest book comes
                 // first, and storage is written only then.
                 if (booklist.indexOf(list.get(position).getChild_list().get(postiton))==-1){
                     booklist.add(0,list.get(position).getChild_list().get(postiton));
                     listUtil.setDataList("booklist",booklist);
                 }

                 Intent intent = new Intent(mContext, BookDetailActivity.class);
                 // Prefixing an empty string turns the class id into a String extra, for example
                 // 12 becomes "12".
                 intent.putExtra("class_id",""+list.get(position).getChild_list().get(postiton).getClass_id());
                 // Every book opened from here starts at course "1", while coursenum passes the
                 // book's course count.
                 intent.putExtra("course","1");
                 intent.putExtra("coursenum",list.get(position).getChild_list().get(postiton).getCourse_num());
                 mContext.startActivity(intent);
             }
         });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    // The outer listener gets the category row, while book taps inside it are
                    // handled by the inner listener above.
                    mOnItemClickListener.onItemClick(holder,position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    private class Holder extends RecyclerView.ViewHolder{
        private TextView top_name;
        private RecyclerView book_list;

        public Holder(View itemView) {
            super(itemView);
            top_name = itemView.findViewById(R.id.top_name);
            book_list = itemView.findViewById(R.id.book_list);
        }
    }
}
