/*
 * Supplies a ViewPager with VoteFragments from a caller-owned list, one page per element. A null
 * list gives zero pages. removeFragment detaches every listed fragment from the manager passed to
 * the constructor.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VoteFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<VoteFragment> mFragments;
    private FragmentManager fm;

    public VoteFragmentPagerAdapter(FragmentManager fm, List<VoteFragment> fragments) {
        super(fm);
        mFragments = fragments;
        this.fm = fm;
    }

    @Override
    public VoteFragment getItem(int position) {
        // The list is used as given, so a position past its end throws.
        return mFragments != null ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * Each fragment is removed in its own committed transaction, and the list itself is left
     * unchanged.
     */
    public void removeFragment() {
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                fm.beginTransaction().remove(fragment).commit();
            }
        }
    }
}
