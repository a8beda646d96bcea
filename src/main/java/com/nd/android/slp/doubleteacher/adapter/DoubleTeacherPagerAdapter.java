/*
 * Serves a ViewPager's fragments and titles from two lists the caller supplies, matched by
 * position.
 */
package com.nd.android.slp.doubleteacher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the teacher's double-teacher home, each under the title at the same position.
 */
public class DoubleTeacherPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    /**
     * Must be at least as long as the fragment list, or getPageTitle throws for the extra
     * positions.
     */
    private final List<String> mTitles;

    public DoubleTeacherPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The fragment list alone sets the page count.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
