/*
 * Pairs fragments and course titles by position. The fragment list sets the page count; the course
 * list only supplies titles.
 */
package com.nd.slp.res.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.List;

/**
 * The teacher-recommend pages, one fragment a page, titled by the courses given beside them.
 */
public class TeacherRecommendPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<CommonCodeItemBean> mCourses;

    public TeacherRecommendPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CommonCodeItemBean> courses) {
        super(fm);
        mFragments = fragments;
        mCourses = courses;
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
        // A course list shorter than the fragment list gives null titles for the extra pages; for
        // example, 3 fragments and 2 courses leave page 2 untitled.
        return position < mCourses.size() ? mCourses.get(position).getName() : null;
    }
}
