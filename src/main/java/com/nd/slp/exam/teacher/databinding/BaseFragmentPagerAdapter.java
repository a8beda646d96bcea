/*
 * Pager adapter that serves a given list of fragments and optional page titles through the
 * state-saving fragment pager. Exceptions raised while restoring saved state are logged instead of
 * thrown.
 */
package com.nd.slp.exam.teacher.databinding;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.slp.common.utils.Log;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private boolean isNeedDestroyItem;
    private List<Fragment> fragments;
    List<CharSequence>     pageTitles;
    private final static String TAG = "BaseFragmentPagerAdapter";
    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fs){
        super(fm);
        fragments = fs;
    }
    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment>fs, List<CharSequence>  pageTitles ){
        super(fm);
        fragments = fs;
        this.pageTitles = pageTitles;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        if(fragments == null){
            return  0;
        }
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is null; with titles, the list is indexed by position.
        if(pageTitles == null){
            return null;
        }
       return pageTitles.get(position) ;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        }catch (Exception e){
            // Any exception from restoring is logged and dropped, so a restore failure does not
            // crash the host.
            Log.e(TAG,"restoreState" + e.getMessage());
        }
       
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes notifyDataSetChanged destroy and recreate all pages
        // rather than keep the existing ones.
        return POSITION_NONE;
    }
}
