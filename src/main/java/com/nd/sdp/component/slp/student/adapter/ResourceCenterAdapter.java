/*
 * Provides one pager page per title and builds a ResourceCenterFragment for it, carrying the uid,
 * type, page index and that position's course in its arguments. Built fragments are kept in a
 * WeakHashMap keyed by position, so getItem and getFragmentByPosition return an instance that is
 * still held. A fragment is built only for types 1 and 2.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.component.slp.student.fragment.ResourceCenterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ResourceCenterAdapter extends FragmentStatePagerAdapter {

    private long mUid;
    private List<String> mTitleList;
    private ArrayList<String> mCourseList;
    private int mType = 0;
    /**
     * Cache of built fragments by page position; getItem checks it before building a new one.
     */
    private WeakHashMap<Integer, Fragment> fragmentMap = new WeakHashMap<>();

    public ResourceCenterAdapter(FragmentManager fm, List<String> titleList, ArrayList<String> list, long uid, int type) {
        super(fm);
        this.mUid = uid;
        this.mTitleList = titleList;
        this.mCourseList = list;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (fragmentMap.get(position) != null) {
            fragment = fragmentMap.get(position);
        } else {
            fragment = null;
            if (mType == 2 || mType == 1) {
                fragment = new ResourceCenterFragment();
                Bundle arg = new Bundle();
                arg.putLong("key_uid", mUid);
                arg.putInt("key_type", mType);
                arg.putInt("KEY_INDEX", position);
                arg.putString("KEY_COURSE", mCourseList.get(position));

                fragment.setArguments(arg);
            }
            fragmentMap.put(position, fragment);
        }

        return fragment;
    }

    public Fragment getFragmentByPosition(int position) {
        // Returns null for a position whose fragment has not been built or is no longer held.
        return fragmentMap.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list alone, so the course list must be at least as
        // long.
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
