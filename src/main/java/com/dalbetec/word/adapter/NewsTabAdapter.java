/*
 * Gives a ViewPager ready-made fragments and tab titles, matched by position. The page count
 * follows fragments alone, so the channel list must be at least as long and in the same order, or
 * getPageTitle runs past its end.
 */
package com.dalbetec.word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbetec.word.bean.TabInfo;

import java.util.List;

/**
 * One page a channel: page i is fragments[i], titled with channel i's name.
 */
public class NewsTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<TabInfo.ShowapiResBodyBean.ChannelListBean> list;

    public NewsTabAdapter(FragmentManager fm, List<Fragment> fragments, List<TabInfo.ShowapiResBodyBean.ChannelListBean> list) {
        super(fm);
        this.fragments = fragments;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
