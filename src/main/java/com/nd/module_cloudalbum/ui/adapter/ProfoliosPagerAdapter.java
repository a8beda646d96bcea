/*
 * Pages through a caller-supplied list of fragments, one fragment per page.
 */
package com.nd.module_cloudalbum.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 作品集（特殊相册）分页，每页一个 Fragment
 */
public class ProfoliosPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference: getItem and getCount read the caller's list directly, so changes to it
     * affect paging.
     */
    private final List<Fragment> mFragments;

    public ProfoliosPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches the resumed state; off-screen pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
