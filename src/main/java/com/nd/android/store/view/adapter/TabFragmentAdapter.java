/*
 * Pages a fixed list of prebuilt fragments through the activity's support FragmentManager. Tab
 * titles are read by index from a parallel list. A null fragment list gives zero pages.
 */
package com.nd.android.store.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TabFragment 适配器.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public TabFragmentAdapter(FragmentActivity activity, List<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager());
        // This overwrites the initial empty list. Passing null leaves fragments null, and getCount
        // then returns 0.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be non-null and hold an entry for every page position, or this lookup
        // throws.
        return titles.get(position);
    }
}
