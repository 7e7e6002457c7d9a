/*
 * A news tab that fetches the channel list on a background thread, then builds the pager on the
 * thread owning mHandler. Each channel gets one NewsListFragment page. A leading "推荐" page with an
 * empty channel id comes first. The tabs are then linked to the pager. list and fragments are
 * shared with NewsTabAdapter, which receives both and pairs entries by index.
 */
package com.dalbetec.word.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbetec.word.R;
import com.dalbetec.word.adapter.NewsTabAdapter;
import com.dalbetec.word.bean.TabInfo;
import com.dalbetec.word.util.JsonUtils;
import com.dalbetec.word.util.TabUtils;
import com.show.api.ShowApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment {

    private TabLayout news_tab;
    private ViewPager news_viewpager;
    private List<TabInfo.ShowapiResBodyBean.ChannelListBean> list=new ArrayList<>();
    public List<Fragment> fragments=new ArrayList<>();
    /**
     * Handler() binds to the looper of the thread that creates the fragment; the posted result
     * block runs there, where the views may be touched.
     */
    protected Handler mHandler=new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.newslayout,null);
        initView(view);
        return  view;
    }

    public void initView(View view){
        news_tab=view.findViewById(R.id.news_tab);
        news_viewpager=view.findViewById(R.id.news_viewpager);
        // Every view creation starts a new fetch.
        getData();
    }

    public void getData(){
        new Thread(){
            @Override
            public void run() {
                ShowApiRequest request=new ShowApiRequest("http://route.showapi.com/109-34","YOUR_SHOWAPI_APP_ID","YOUR_SHOWAPI_SECRET");
                // post() blocks until the response arrives, which is why it runs on its own
                // thread. res is final so the posted block can capture it.
                final String res=request.post();
                // The posted object is only run as a Runnable by the handler; it is never started,
                // so no further thread is created.
                mHandler.post(new Thread(){
                    @Override
                    public void run() {
                        // A fragment that has left its activity meanwhile has no pages to fill.
                        if (!isAdded()) {
                            return;
                        }
                        JSONObject object= null;
                        try {
                            object = new JSONObject(res);
                            // Only result code 0 builds pages. Any other code, a null parse, or
                            // JSON that throws leaves the pager without an adapter, and the
                            // exception is only printed.
                            if(object.optInt("showapi_res_code")==0){
                                TabInfo info= (TabInfo) JsonUtils.jsonToObject(res,TabInfo.class);
                                if(info!=null){
                                    // A recreated view loads again, so list and fragments start
                                    // empty each time.
                                    list.clear();
                                    fragments.clear();
                                    list.addAll(info.getShowapi_res_body().getChannelList());
                                    TabInfo.ShowapiResBodyBean.ChannelListBean bean=new TabInfo.ShowapiResBodyBean.ChannelListBean();
                                    bean.setChannelId("");
                                    bean.setName("推荐");
                                    // Inserting at index 0 makes the recommended tab first and
                                    // keeps fragments aligned with list; e.g. 10 channels give 11
                                    // pages.
                                    list.add(0,bean);
                                    for(int i=0;i<list.size();i++){
                                        fragments.add(NewsListFragment.newInstance(list.get(i).getChannelId()));
                                    }
                                    // The child manager ties the pages to this fragment's
                                    // lifecycle rather than the activity's.
                                    FragmentManager fm = getChildFragmentManager();
                                    NewsTabAdapter adapter = new NewsTabAdapter(fm, fragments,list);
                                    news_viewpager.setAdapter(adapter);
                                    //  让tabLayout和viewPager联动
                                    news_tab.setupWithViewPager(news_viewpager);
                                    news_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
                                    TabUtils.setIndicatorWidth(news_tab,30);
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
