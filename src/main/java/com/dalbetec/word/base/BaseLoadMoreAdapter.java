/*
 * A RecyclerView adapter base that appends one footer row after the subclass's items. The footer
 * shows a spinner with "加载中..." until isEnd is set, then hides the spinner and shows an end
 * message. Subclasses report their size through getListCount and build and bind their own rows
 * through onCreateView and onBindView. They may also supply row types through getItemType. The
 * adapter adds one to the count and reserves the last position for type ITEM_MORE, and in a grid
 * that footer spans the whole row.
 */
package com.dalbetec.word.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbetec.word.R;

/**
 * RecyclerView 封装了上拉加载更多
 */
public abstract class BaseLoadMoreAdapter extends RecyclerView.Adapter {

    //上拉加载更多
    public static final int ITEM_MORE = 20;

    /**
     * Public so subclasses can inflate their own rows with the same inflater.
     */
    public LayoutInflater mLayoutInflater;

    /**
     * Read only when the footer is bound, so after setEnd the caller must notify the adapter for
     * the footer to change.
     */
    private boolean isEnd;

    public BaseLoadMoreAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Subclass row types must differ from ITEM_MORE (20), or their rows would get the footer
        // layout.
        if (viewType == ITEM_MORE) {
            View view = mLayoutInflater.inflate(R.layout.list_load_more_item, parent, false);
            holder = new LoadMoreHolder(view);
        } else {
            holder = onCreateView(parent, viewType);
        }
        return holder;
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            loadMoreHolder.mLoadProgress.setVisibility(isEnd() ? View.GONE : View.VISIBLE);
            loadMoreHolder.mLoadText.setText(isEnd() ? "我是有底线的" : "加载中...");
        }
        // Also called for the footer, whose position equals getListCount(), so subclasses must
        // skip a LoadMoreHolder before indexing their data.
        onBindView(holder, position);
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // E.g. 5 items gives 6 rows: positions 0–4 are items and 5 is the footer. An empty list
        // gives 0 rows and no footer.
        return getListCount() > 0 ? getListCount() + 1 : 0;
    }

    public abstract  int getListCount();

    @Override
    public int getItemViewType(int position) {
        // With 6 rows, position 5 maps to ITEM_MORE and positions 0–4 go to getItemType.
        return position == getItemCount() - 1 ? ITEM_MORE : getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    protected class LoadMoreHolder extends  RecyclerView.ViewHolder {
        private ProgressBar mLoadProgress;
        private TextView mLoadText;

        public LoadMoreHolder(View view) {
            super(view);
            mLoadProgress = view.findViewById(R.id.load_more_progress);
            mLoadText = view.findViewById(R.id.load_more_txt);
        }
    }

    public boolean isFooter(int position) {
        // True only for the last position; with zero items getItemCount() is 0, so no position
        // qualifies.
        return position < getItemCount() && position >= getItemCount() - 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //设置上拉加载更多背景宽度
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. with span count 3 the footer takes all 3 spans and every other row
                    // takes 1.
                    return isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
