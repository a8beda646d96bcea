/*
 * Shows one FindProblemDetailFragment per available course, with a scrollable tab strip over a
 * ViewPager. onCreated reads the student's courses into parallel code and name lists, builds the
 * tabs and pager from them, and asks the first page to load. With no courses it shows the empty
 * view instead, and a tap on that view repeats the lookup. The inner adapter caches the live
 * fragment per position so that loadData can reach the fragment for the first page and for each
 * page selected later.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.fragment.FindProblemDetailFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 学生端找问题
 */
public class FindProblemHomeFragment extends StudentFragment {

    private static final String TAG = FindProblemHomeFragment.class.getSimpleName();

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private KnowLedgeTreePagerAdapter mAdapter;
    /**
     * Same length and order as mCourseNames; the adapter reads both lists by position.
     */
    private List<String> mCourseCodes;
    private List<String> mCourseNames;

    public FindProblemHomeFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_fragment_issue_discover;
    }


    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        Runnable runnable = () -> {
            initTabs(mCourseNames);
            initViewPager(mCourseNames, mCourseCodes);
            // The pager does not report onPageSelected for its first page, so page 0 is loaded
            // here. The call is posted because page 0 must be in the adapter's cache before
            // getFragment can return it, and running after the pending layout gives the adapter
            // that chance.
            mViewPager.post(() -> loadData(0));
        };

        // A tap on the empty view hides it and reruns initCourse with the same setup.
        setOnEmptyClickListener(v -> {
            hideEmptyView();
            initCourse(runnable);
        });

        initCourse(runnable);


    }

    private void initCourse(Runnable runnable) {
        List<CommonCodeItemBean> list = UserInfoStudentUtil.getAvailableCourses(
                UserInfoBiz.getInstance().getUserInfo());
        // Null and empty are treated alike: the fields stay as they were and only the empty view
        // appears.
        if (list == null || list.size() == 0) {
            Log.w(TAG, "Course is empty, Init FindProblemHomeFragment view fail.");
            showEmptyView();
        } else {
            mCourseCodes = new ArrayList<>();
            mCourseNames = new ArrayList<>();
            for (CommonCodeItemBean item : list) {
                mCourseCodes.add(item.getCode());
                mCourseNames.add(item.getName());
            }
            runnable.run();
        }
    }

    private void initTabs(List<String> courseNames) {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String name : courseNames) {
            mTabLayout.addTab(mTabLayout.newTab().setText(name));
        }
    }


    private void initViewPager(List<String> courseNames, List<String> courseCodes) {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mAdapter = new KnowLedgeTreePagerAdapter(getChildFragmentManager(), courseNames, courseCodes);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mCourseChangeListener);
        // Tab labels end up coming from the adapter's getPageTitle, because setupWithViewPager
        // repopulates the tab strip from it.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * Reads the adapter's cache only; it does not create a fragment for a position that has not
     * been instantiated.
     */
    private void loadData(int position) {
        if (mAdapter != null) {
            FindProblemDetailFragment fragment = mAdapter.getFragment(position);
            fragment.loadData(false);
        }
    }

    private ViewPager.OnPageChangeListener mCourseChangeListener = new ViewPager.OnPageChangeListener() {

        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Covers both swipes and tab taps, because the tabs are bound to the pager.
        @Override
        public void onPageSelected(int position) {
            loadData(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public class KnowLedgeTreePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a position to its fragment, written by getItem on creation and by instantiateItem
         * for whatever the superclass returns.
         */
        private WeakHashMap<Integer, FindProblemDetailFragment> mCacheFragment = new WeakHashMap<>();
        private List<String> mCourseCodes;
        private List<String> mCourseNames;

        public KnowLedgeTreePagerAdapter(FragmentManager fm, List<String> courseNames, List<String> courseCodes) {
            super(fm);
            this.mCourseCodes = courseCodes;
            this.mCourseNames = courseNames;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A new page's fragment comes from FindProblemDetailFragment.getInstance with the course
         * code at that position. For example, position 1 uses the second code.
         */
        @Override
        public Fragment getItem(int position) {
            FindProblemDetailFragment fragment;
            if (mCacheFragment.get(position) != null) {
                fragment = mCacheFragment.get(position);
            } else {
                fragment = FindProblemDetailFragment.getInstance(mCourseCodes.get(position));
                mCacheFragment.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mCourseCodes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCourseNames.get(position);
        }

        /**
         * The superclass can return a fragment restored from saved state without calling getItem,
         * so caching its result keeps getFragment pointing at the attached fragment. The cast
         * relies on every page being a FindProblemDetailFragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            mCacheFragment.put(position, (FindProblemDetailFragment) item);
            return item;
        }

        public FindProblemDetailFragment getFragment(int position) {
            return mCacheFragment.get(position);
        }
    }


}
