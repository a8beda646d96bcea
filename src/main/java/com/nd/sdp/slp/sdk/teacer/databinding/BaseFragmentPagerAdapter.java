/*
 * Serves a fixed list of data-binding fragments to a pager, with optional page titles.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "BaseFragmentPagerAdapter";
    private List<? extends BaseDatabindingFragment> fragments;
    List<CharSequence> pageTitles;
    private boolean isNeedDestroyItem = false;

    /**
     * Without this constructor pageTitles stays null, so getPageTitle returns null for every page.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends BaseDatabindingFragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }


    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends BaseDatabindingFragment> fragments,
                                    List<CharSequence> pTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The instance is returned from the list rather than newly created, so the list owns the
        // fragments.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the list needs an entry for each fragment position.
        return pageTitles == null ? null : pageTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged makes the pager drop and request
        // again all of its fragments.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A failed restore is only logged, so the pager continues without its saved page state
        // instead of crashing.
        try {
            super.restoreState(state, loader);
        }catch (Exception e){
            Log.e(TAG, "restoreState:" + e.getMessage());
        }

    }
}
