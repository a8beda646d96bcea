/*
 * Feeds a ViewPager from a list of fragment instances that the adapter holds and that can be
 * swapped out, instead of building fragments on demand. updateData replaces the list and triggers
 * a refresh. getItemPosition then reports any fragment that is no longer in the list, or not
 * added, as POSITION_NONE, so the pager drops it. instantiateItem and destroyItem add or remove
 * fragments through the same FragmentManager with commits that tolerate state loss, and saveState
 * returns null, so the adapter keeps no saved page state.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment适配器
 *
 */

public class DynamicFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is a copy of the caller's list, and its order is the page order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;

    /**
     * 构造函数
     *
     * @param fm FragmentManager
     */
    public DynamicFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    /**
     * 构造函数
     *
     * @param fm FragmentManager
     * @param fragments fragments
     */
    public DynamicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        // A null list leaves the adapter empty, so getCount is 0.
        if (fragments == null) {
            return;
        }
        mFragments.addAll(fragments);
    }

    /**
     * 更新adapter
     *
     * @param fragments fragments
     */
    public void updateData(List<Fragment> fragments) {
        // A null list is ignored, and the current pages stay as they are.
        if (fragments == null) {
            return;
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Parcelable saveState() {
        // With null here, the base class has no saved fragment states to restore later.
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        final Fragment fragment = (Fragment) object;
        // The index in the current list becomes the page's new position after updateData. For
        // example, a fragment moved from index 2 to 0 reports 0, and one removed from the list
        // reports POSITION_NONE.
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(fragment);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment it already tracks for this position. If that is not
        // the list's instance, the list's own fragment is attached instead.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        final Fragment realFragment = mFragments.get(position);

        if (fragment == realFragment) {
            return fragment;
        }

        // The list's fragment is added straight into the pager container. commitAllowingStateLoss
        // keeps the commit from throwing after the host has saved its state.
        mFragmentManager.beginTransaction()
                .add(container.getId(), realFragment)
                .commitAllowingStateLoss();


        return realFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final Fragment fragment = (Fragment) object;
        // Fragments still in the list go through the base class, which saves their state.
        // Fragments dropped from the list are removed outright.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
