/*
 * Supplies a ViewPager with pages from a caller-owned list of fragments and an optional titles
 * list matched index for index. Returning POSITION_NONE from getItemPosition makes every page be
 * rebuilt after notifyDataSetChanged, so changes to the lists show up.
 */
package com.nd.slp.student.exam.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;

import java.util.List;

/**
 * Fragment适配器
 */

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "BaseFragmentPagerAdapter";
    /**
     * Package-private and optional; when set it needs at least as many entries as there are
     * fragments, since getPageTitle indexes it by page position.
     */
    List<? extends CharSequence> pageTitles;

    private List<? extends Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments,
                                    List<? extends CharSequence> pageTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager rather than an exception.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles == null ? null : pageTitles.get(position);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        // Any exception while restoring saved page state is logged and swallowed, so the pager
        // carries on without the restored state.
        try {
            super.restoreState(arg0, arg1);
        }
        catch (Exception e) {
            Log.e(TAG, "restoreState" + e.getMessage());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
