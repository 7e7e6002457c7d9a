package com.dalbetec.word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbetec.word.fragment.MenuFragment;
import com.dalbetec.word.fragment.NewsFragment;

public class MainTabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * **首页**Fragment
     */
    public static final int FRAGMENT_MENU = 0;

    /**
     * **头条**Fragment
     */
    public static final int FRAGMENT_NEWS = 1;

    // Tab（Fragment）个数
    private int mFragmentCount;

    /**
     * 构造器
     *
     * @param fm      FragmentManager
     * @param counter Tab个数
     */
    public MainTabFragmentAdapter(FragmentManager fm, int counter) {

        super(fm);
        // Only FRAGMENT_MENU and FRAGMENT_NEWS map to a fragment. getFragment returns null for
        // any other position, so counter is expected to be at most 2.
        mFragmentCount = counter;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // returning a new instance each time creates each page once per manager.
        return getFragment(position);
    }

    @Override
    public int getCount() {

        return mFragmentCount;
    }

    /**
     * 获得Fragment
     *
     * @param position 位置
     * @return Fragment
     */
    private Fragment getFragment(int position) {

        Fragment fragment = null;
        switch (position) {
            case FRAGMENT_MENU:
                fragment = new MenuFragment();
                break;
            case FRAGMENT_NEWS:
                fragment = new NewsFragment();
                break;
            default:
                break;
        }
        return fragment;
    }
}
