/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, with optional
 * page titles taken by position from a parallel list. Positions index both lists directly, so a
 * title list, when given, needs at least as many entries as the fragment list.
 */
package com.nd.sdp.component.slp.student.view.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;

import java.util.List;

/**
 * 扩展FragmentStatePagerAdapter，增加pagetitle
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "BaseFragmentPagerAdapter";
    private List<Fragment> fragments;
    List<CharSequence> pageTitles;
    private boolean isNeedDestroyItem;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CharSequence> pageTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list every page title is null.
        return pageTitles == null ? null : pageTitles.get(position);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Any exception from the superclass restore is logged and dropped, so a failed restore
            // never reaches the caller.
            super.restoreState(state, loader);
        } catch (Exception e){
            Log.e(TAG, "restoreState" + e.getMessage());
        }
    }

    // 始终重建页面
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat each current item as removed whenever
        // notifyDataSetChanged runs.
        return POSITION_NONE;
    }
}
