/*
 * Shows one channel's news in a list that grows a page at a time from ShowAPI 109-35. The adapter
 * wraps this fragment's own list, so a loaded page only has to be appended and the adapter
 * notified. Each request runs on a new thread and its answer is posted back through mHandler, so
 * list, page and loading change only on the main thread. Binding the footer calls onLoadMore,
 * which starts getData unless a request is out. Each answer sets the next page and tells the
 * adapter whether it was the last.
 */
package com.dalbetec.word.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbetec.word.R;
import com.dalbetec.word.activity.WebActivity;
import com.dalbetec.word.adapter.NewsListAdapter;
import com.dalbetec.word.bean.NewsInfo;
import com.dalbetec.word.util.JsonUtils;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One channel's news, a page at a time. An empty channel id lists every channel.
 */
public class NewsListFragment extends Fragment {

    private String channelId = "";
    private RecyclerView news_list;
    private NewsListAdapter adapter;
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> list = new ArrayList<>();
    /**
     * The next page to ask for; loading is true while a request is out.
     */
    private int page = 1;
    private boolean loading = false;
    /**
     * A Handler made with no looper binds to the looper of the thread that makes the fragment, so
     * posted work runs there.
     */
    protected Handler mHandler = new Handler();

    public static NewsListFragment newInstance(String channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        // The channel goes in the arguments so it is still there when the system recreates the
        // fragment through its no-argument constructor.
        bundle.putString("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_list_layout, null);
        channelId = getArguments().getString("channelId");
        news_list = view.findViewById(R.id.news_list);
        news_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The pager may make the view again; the news already loaded stays.
        if (adapter == null) {
            adapter = new NewsListAdapter(getContext(), list);
            adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder view, int postiton) {
                    Intent it = new Intent(getContext(), WebActivity.class);
                    it.putExtra("url", list.get(postiton).getLink());
                    it.putExtra("title", list.get(postiton).getTitle());
                    startActivity(it);
                }
            });
            adapter.setOnLoadMoreListener(new NewsListAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The footer can be bound again while a page is out, and this stops a second
                    // request for the same page.
                    if (!loading) {
                        getData();
                    }
                }
            });
            getData();
        }
        news_list.setAdapter(adapter);
        return view;
    }

    public void getData() {
        // Set before the thread starts, so a footer bind in between starts no duplicate request.
        loading = true;
        // Read here on the main thread, so the worker never touches page.
        final String pageText = page + "";
        new Thread() {
            @Override
            public void run() {
                ShowApiRequest request = new ShowApiRequest("http://route.showapi.com/109-35", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("channelId", channelId)
                        .addTextPara("page", pageText);
                final String res = request.post();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared even when the answer fails; page is unchanged then, so the next
                        // footer bind asks for the same page again.
                        loading = false;
                        try {
                            JSONObject object = new JSONObject(res);
                            if (object.optInt("showapi_res_code") == 0) {
                                NewsInfo info = (NewsInfo) JsonUtils.jsonToObject(res, NewsInfo.class);
                                if (info != null) {
                                    NewsInfo.ShowapiResBodyBean.PagebeanBean pagebean = info.getShowapi_res_body().getPagebean();
                                    list.addAll(pagebean.getContentlist());
                                    // currentPage 2 of allPages 5 makes page 3 next and leaves the
                                    // end unset; currentPage 5 of 5 sets the end, so the footer
                                    // stops asking.
                                    page = pagebean.getCurrentPage() + 1;
                                    adapter.setEnd(pagebean.getCurrentPage() >= pagebean.getAllPages());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }
}
