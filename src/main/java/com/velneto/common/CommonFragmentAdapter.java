/*
 * Pages a ViewPager through a list of fragments: page i is list element i, and the page count is
 * the list size.
 */
package com.velneto.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager中按顺序显示一组Fragment
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so getCount follows later changes to the caller's list.
     */
    private List<Fragment> mFragmentList;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
