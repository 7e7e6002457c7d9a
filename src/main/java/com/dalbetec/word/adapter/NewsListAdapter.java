/*
 * Feeds a RecyclerView with news rows backed by the caller's list, plus the footer row that
 * onBindView recognises as a LoadMoreHolder. The base adapter asks onCreateView and onBindView for
 * news rows and getListCount for how many there are. Binding the footer asks the load-more
 * listener for the next page unless setEnd has marked the last one. Tapping a row hands its
 * position to the item-click listener. Both listeners are optional and may be set at any time.
 */
package com.dalbetec.word.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbetec.word.R;
import com.dalbetec.word.base.BaseLoadMoreAdapter;
import com.dalbetec.word.bean.NewsInfo;

import java.util.List;

/**
 * A channel's news, with the load-more footer below.
 */
public class NewsListAdapter extends BaseLoadMoreAdapter {
    /**
     * Held by reference, not copied: items the owner appends show once it calls
     * notifyDataSetChanged.
     */
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> list;

    public NewsListAdapter(Context context, List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> list) {
        super(context);
        this.list = list;
    }

    private NewsListAdapter.OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder view, int postiton);
    }

    public void setOnItemClickListener(NewsListAdapter.OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    private NewsListAdapter.OnLoadMoreListener mOnLoadMoreListener;
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setOnLoadMoreListener(NewsListAdapter.OnLoadMoreListener listener){
        this.mOnLoadMoreListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new Holder(mLayoutInflater.inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindView(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LoadMoreHolder) {
            // The footer coming into view asks for the next page, until the last one.
            if (!isEnd() && mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
            // The footer shows no news, so binding stops here.
            return;
        }
        ((Holder) holder).news_title.setText(list.get(position).getTitle());
        ((Holder) holder).news_info.setText(list.get(position).getSource() + "  " + list.get(position).getPubDate());
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to, which is its index into list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(holder,position);
                }
            }
        });
    }

    @Override
    public int getListCount() {
        // A null list counts as no news rows.
        return list != null ? list.size() : 0;
    }

    private class Holder extends RecyclerView.ViewHolder{
        private TextView news_title,news_info;

        public Holder(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.news_title);
            news_info = itemView.findViewById(R.id.news_info);
        }
    }
}
