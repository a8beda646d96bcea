/*
 * Backs a FragmentStatePagerAdapter with an ITabViewpagerAdapter supplied after construction: the
 * page count is the length of its title array, and each page's fragment and title are fetched from
 * it by position. Until an implementation is set, or while its title array is null, the pager
 * reports zero pages and empty titles.
 */
package com.nd.sdp.component.slp.student.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BaseTabViewpagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = BaseTabViewpagerAdapter.class.getName();

    private ITabViewpagerAdapter mITabviewpagerAdatper;

    public BaseTabViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabviewAdapterImpl(ITabViewpagerAdapter iTabviewpagerAdatper) {
        mITabviewpagerAdatper = iTabviewpagerAdatper;
    }

    @Override
    public Fragment getItem(int position) {
        if (mITabviewpagerAdatper != null) {
            return mITabviewpagerAdatper.getItem(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        if (mITabviewpagerAdatper != null &&
                mITabviewpagerAdatper.getTitleArray() != null) {
            return mITabviewpagerAdatper.getTitleArray().length;
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mITabviewpagerAdatper != null &&
                mITabviewpagerAdatper.getTitleArray() != null &&
                position < mITabviewpagerAdatper.getTitleArray().length) {
            return mITabviewpagerAdatper.getTitleArray()[position];
        } else {
            return "";
        }
    }
}
