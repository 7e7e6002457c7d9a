/*
 * Builds the two-tab home screen: a ViewPager fed by MainTabFragmentAdapter holds the pages, and a
 * FragmentTabHost shows the tab indicators. Two listeners mirror each other, so a tab tap moves
 * the pager and a swipe moves the selected tab. After the tabs are wired, the screen asks for
 * phone-state and storage permissions through BaseActivity.
 */
package com.dalbetec.word;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalbetec.word.adapter.MainTabFragmentAdapter;
import com.dalbetec.word.base.BaseActivity;
import com.dalbetec.word.util.PermissionListener;
import com.dalbetec.word.view.FragmentTabHost;

import java.util.List;

public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.main_container);
        mTabHost = findViewById(R.id.tabhost);
        initView();
    }


    public void initView() {
        // With the two pages getTabView labels, an offscreen limit of 4 means neither page is torn
        // down when the user switches between them.
        MainTabFragmentAdapter adapter = new MainTabFragmentAdapter(getSupportFragmentManager(), 2);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);

        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_container);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tab's tag is its index as text and its indicator comes from getTabView; the tab
            // host gets the plain Fragment class with no arguments, while the pages the user sees
            // come from the pager's adapter.
            mTabHost.addTab(
                    mTabHost.newTabSpec(String.valueOf(i))
                            .setIndicator(getTabView(i)), Fragment.class, null);
        }
        // Tab index and page position are used interchangeably, which holds because tabs are added
        // in adapter order starting at 0.
        mTabHost.setOnTabChangedListener(mOnTabChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mViewPager.setCurrentItem(0);
        //申请权限
        requestPermission();
    }

    /**
     * Indexes other than 0 and 1 fall through the switch and keep whatever icon and text the
     * main_tab_item layout declares.
     */
    private View getTabView(int i) {
        View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
        TextView textView = view.findViewById(R.id.tab_name);
        ImageView imageView = view.findViewById(R.id.tab_icon);
        switch (i) {
            case 0:
                imageView.setImageResource(R.drawable.main_tab_brand_selector);
                textView.setText("首页");
                break;
            case 1:
                imageView.setImageResource(R.drawable.main_tab_coupon_selector);
                textView.setText("头条");
                break;

        }
        return view;
    }

    private TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String s) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mTabHost.getCurrentTab());
            }
        }
    };


    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mTabHost != null) {
                mTabHost.setCurrentTab(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //申请权限
    private void requestPermission() {
        requestRunTimePermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onGranted(List<String> grantedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }
}
