/*
 * Builds one tab per vote option, each an ItemMemberFragment made from the group id and the
 * option's item id and titled with the option text. Fragments and titles are created once, in
 * option order, as parallel lists. instantiateItem prefers the fragment the base class returns
 * when it is the list's own or is already added, and stores it back into the list. That way
 * getItemPosition and destroyItem work with the same instance; otherwise the list's fragment is
 * added directly.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.ItemMemberFragment;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取每个投票选项的明细
 *
 */

public class VoteItemMemberTabsPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitle;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;

    /**
     * 构造函数每个项目显示明细
     *
     * @param fm fm
     * @param groupId 群id
     * @param itemList 选项
     */
    public VoteItemMemberTabsPagerAdapter(FragmentManager fm, String groupId, List<VoteItem> itemList) {
        super(fm);
        mFragmentManager = fm;
        // A null option list gives zero tabs.
        int size = itemList == null ? 0 : itemList.size();
        mFragments = new ArrayList<>(size);
        mTitle = new ArrayList<>(size);

        if (size > 0) {
            for (VoteItem voteItem : itemList) {
                String title = voteItem.getItemText();
                ItemMemberFragment fragment = ItemMemberFragment.newInstance(groupId, voteItem.getItemId());
                mTitle.add(title);
                mFragments.add(fragment);
            }
        }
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
    public CharSequence getPageTitle(int position) {
        // Titles share their index with the fragments, since both lists are filled in the same
        // loop.
        return mTitle.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        final Fragment fragment = (Fragment) object;
        // Fragments that are not added or not in the list report POSITION_NONE, so the pager drops
        // them on a data change. The list changes after the constructor only through replacements
        // in instantiateItem.
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(fragment);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        final Fragment realFragment = mFragments.get(position);

        // If the base class returns a restored instance other than the list's, that instance
        // replaces the list's entry and is used for this page.
        if (fragment == realFragment || fragment.isAdded()) {
            mFragments.set(position, fragment);
            return fragment;
        }

        // The list's own fragment is added into the pager container. commitAllowingStateLoss
        // avoids an exception once the host has saved its state.
        mFragmentManager.beginTransaction()
                .add(container.getId(), realFragment)
                .commitAllowingStateLoss();

        return realFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final Fragment fragment = (Fragment) object;
        // Fragments in the list go through the base class, which saves their state. Any other
        // fragment is removed directly.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
