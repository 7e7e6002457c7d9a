/*
 * The home tab shows the user's current book and saved book list. initView loads the list stored
 * under "booklist", binds views, fills them through updateUI, starts a banner ad load and hooks up
 * the two clickable views. updateUI shows the first book's title, name and course progress, plus a
 * horizontal list of all books. onResume reruns updateUI on every return except the one right
 * after the view is created, and isFirstLoading tracks that case. Clicks open either the add-book
 * screen, finishing the host activity, or book detail with class id, course and course-count
 * extras.
 */
package com.dalbetec.word.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadBannerAdLoadListener;
import cn.com.ad4.quad.loader.QuadBannerAdLoader;
import cn.com.ad4.quad.view.QuadBannerAd;

import com.dalbetec.word.R;
import com.dalbetec.word.activity.AddBookActivity;
import com.dalbetec.word.activity.BookDetailActivity;
import com.dalbetec.word.adapter.HomeItemListAdapter;
import com.dalbetec.word.bean.BookInfo;
import com.dalbetec.word.utils.SaveArrayListUtil;
import com.dalbetec.word.utils.UserUtis;
import com.dalbetec.word.view.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment implements View.OnClickListener {

    private TextView more_text;
    private SaveArrayListUtil listUtil;
    /**
     * Replaced in initView by the stored list; its first entry is treated as the current book for
     * the header, progress and button.
     */
    private List<BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean> booklist = new ArrayList<>();
    private RecyclerView book_list;
    private TextView  dq_name,dc_name;
    private TextView click_btn;
    private MyProgressView asset_progress;
    /**
     * Reset in onCreateView so the onResume that follows view creation skips a second updateUI,
     * since initView has just run it.
     */
    private boolean isFirstLoading = true;
    private LinearLayout banner_layout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.menu_layout,null);
        isFirstLoading = true;
        initView(view);
        return  view;
    }

    public void initView(View view){
        // The same name "booklist" serves as both the store name and the key of the saved list.
        listUtil=new SaveArrayListUtil(getContext(),"booklist");
        booklist = listUtil.getDataList("booklist");
        more_text=view.findViewById(R.id.more_text);
        book_list=view.findViewById(R.id.book_list);
        dq_name=view.findViewById(R.id.dq_name);
        dc_name=view.findViewById(R.id.dc_name);
        click_btn=view.findViewById(R.id.click_btn);
        asset_progress=view.findViewById(R.id.asset_progress);
        banner_layout=view.findViewById(R.id.banner_layout);
        updateUI();
        show_banner();
        more_text.setOnClickListener(this);
        click_btn.setOnClickListener(this);
    }

    public void show_banner(){
        QuadBannerAdLoader loader = QUAD.getBannerAdLoader(getActivity(), "YOUR_BANNER_AD_ID", new QuadBannerAdLoadListener() {

            @Override
            public void onAdReady(QuadBannerAd quadBannerAd) {
                if (quadBannerAd != null) {
                    // Removing first keeps a view that is already in this layout from being added
                    // again, which would fail because it would already have a parent.
                    banner_layout.removeView(quadBannerAd);
                    banner_layout.addView(quadBannerAd);
                }
            }

            @Override
            public void onAdFailed(int code, String s) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShowed() {
            }
        });
        // A null loader means nothing is loaded and the banner area stays as laid out.
        if (loader != null) {
            loader.loadAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoading) {
            updateUI();
        }
        isFirstLoading = false;
    }

    /**
     * booklist is loaded only in initView, so each call rereads the values from UserUtis and
     * builds a fresh adapter over the same list. With an empty list the header and book row are
     * left untouched.
     */
    public void updateUI(){
        if(booklist.size()>0){
            dq_name.setText(UserUtis.getTitle());
            dc_name.setText(UserUtis.getName());
            // Progress is the saved course against the first book's course count; e.g. course 12
            // of a 30-course book shows 12 of 30.
            asset_progress.setMaxCount(booklist.get(0).getCourse_num());
            asset_progress.setCurrentCount(UserUtis.getCourse());
        }
        if(booklist.size()>0){
            HomeItemListAdapter listAdapter=new HomeItemListAdapter(getContext(),booklist);
            LinearLayoutManager manager=new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            book_list.setLayoutManager(manager);
            book_list.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new HomeItemListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int pos) {
                    Intent it=new Intent(getContext(), BookDetailActivity.class);
                    // Class id goes as a string. A list tap always starts at course "1", while
                    // click_btn resumes at the saved course.
                    it.putExtra("class_id",booklist.get(pos).getClass_id()+"");
                    it.putExtra("course","1");
                    it.putExtra("coursenum",booklist.get(pos).getCourse_num());
                    getContext().startActivity(it);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_text:
                Intent it=new Intent(getContext(),AddBookActivity.class);
                getActivity().startActivity(it);
                // Finishing the host activity keeps it from staying beneath the add-book screen.
                getActivity().finish();
                break;
            case R.id.click_btn:
                // With no saved book, click_btn leads to adding one, like more_text. Otherwise it
                // continues the first book.
                if(booklist.size()==0){
                    Intent it1=new Intent(getContext(),AddBookActivity.class);
                    getActivity().startActivity(it1);
                    getActivity().finish();
                }else {
                    Intent it1=new Intent(getContext(), BookDetailActivity.class);
                    it1.putExtra("class_id",booklist.get(0).getClass_id()+"");
                    it1.putExtra("course",UserUtis.getCourse()+"");
                    it1.putExtra("coursenum",booklist.get(0).getCourse_num());
                    getContext().startActivity(it1);
                }
                break;
        }
    }
}
