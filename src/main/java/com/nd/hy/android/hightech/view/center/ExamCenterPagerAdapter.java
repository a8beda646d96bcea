/*
 * Backs a tabbed pager of exam lists. Page i builds a list fragment for the i-th test type and
 * shows the i-th title.
 */
package com.nd.hy.android.hightech.view.center;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One exam list a test type, titled with the type's name.
 */
public class ExamCenterPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<String> mTestTypes;

    public ExamCenterPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<String> testTypes) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mTitles = titles;
        mTestTypes = testTypes;
    }

    @Override
    public Fragment getItem(int position) {
        return ExamListFragment.newInstance(mTestTypes.get(position));
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone. The test types list must be at least as long
        // as the titles, or getItem fails for the last pages.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
