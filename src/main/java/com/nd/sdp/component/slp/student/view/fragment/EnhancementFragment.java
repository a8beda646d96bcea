/*
 * Shows one page per course the student can take, with a scrollable tab strip over a ViewPager.
 * onCreated reads the course list into parallel code and name lists, then builds the tabs and the
 * pager, and asks the first page to load. If there are no courses it shows the empty view instead,
 * and tapping that view repeats the same path. The inner adapter creates a ResourceCenterFragment
 * per course and maps each position to its live fragment. loadData uses that map to start loading
 * on the first page and on each newly selected page.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.fragment.ResourceCenterFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class EnhancementFragment extends StudentFragment{

    private static final String TAG = EnhancementFragment.class.getSimpleName();

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private KnowLedgeTreePagerAdapter mAdapter;
    /**
     * Parallel to mCourseNames: index i of both comes from the same course item, and the adapter
     * holds these same list instances.
     */
    private List<String> mCourseCodes;
    private List<String> mCourseNames;

    public EnhancementFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_fragment_enhancement;
    }


    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {

        // Runs only after initCourse has filled both lists, since the view setup reads them
        // through the fields.
        Runnable runnable = () -> {
            initTabs(mCourseNames);
            initViewPager(mCourseNames, mCourseCodes);
            // ViewPager does not report onPageSelected for its initial page, so page 0 is loaded
            // explicitly. Posting defers the call until after the pager's pending layout, which
            // gives the adapter the chance to instantiate page 0 and cache it.
            mViewPager.post(() -> loadData(0));
        };

        // Tapping the empty view hides it and repeats the course lookup, so the setup runs again
        // if courses are now available.
        setOnEmptyClickListener(v -> {
            hideEmptyView();
            initCourse(runnable);
        });

        initCourse(runnable);

    }

    private void initCourse(Runnable runnable) {
        List<CommonCodeItemBean> list = UserInfoStudentUtil.getAvailableCourses(
                UserInfoBiz.getInstance().getUserInfo());
        // A null or empty course list leaves the lists and views untouched and only shows the
        // empty view.
        if (list == null || list.size() == 0) {
            Log.w(TAG, "Course is empty, Init FindProblemHomeFragment view fail.");
            showEmptyView();
        } else {
            // Fresh lists are made on each call, so a retry does not append to an earlier result.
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
        List<Fragment> fragments = new ArrayList<>();
        for(int i=0;i<10;i++){
            Fragment fragment = new ResourceCenterFragment();
            fragments.add(fragment);
        }
        // The page count is the number of course codes.
        mAdapter = new KnowLedgeTreePagerAdapter(getChildFragmentManager(), courseNames, courseCodes);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(mCourseChangeListener);
        // setupWithViewPager repopulates the tab strip from the adapter's getPageTitle, so the tab
        // labels come from the course names the adapter holds.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * Reads the adapter's map only; it never creates a fragment for a page that has not been
     * instantiated.
     */
    private void loadData(int position) {
        if (mAdapter != null) {
            ResourceCenterFragment fragment = mAdapter.getFragment(position);
            fragment.loadData();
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

        // Fires for both swipes and tab taps, because the tabs are bound to the pager.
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
         * Maps a page position to the fragment last created or returned for it.
         */
        private WeakHashMap<Integer, ResourceCenterFragment> mCacheFragment = new WeakHashMap<>();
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
         * Reuses the cached fragment for the position, or else creates one whose arguments carry
         * the position under KEY_INDEX and the course code under KEY_COURSE. For example, position
         * 2 gets the third course code.
         */
        @Override
        public Fragment getItem(int position) {
        	ResourceCenterFragment fragment;
            if (mCacheFragment.get(position) != null) {
                fragment = mCacheFragment.get(position);
            } else {
                fragment = new ResourceCenterFragment();
                Bundle arg = new Bundle();
                arg.putInt("KEY_INDEX",position);
                arg.putString("KEY_COURSE",mCourseCodes.get(position));
                fragment.setArguments(arg);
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

        public ResourceCenterFragment getFragment(int position) {
            return mCacheFragment.get(position);
        }

        /**
         * The superclass may hand back a fragment restored from saved state without calling
         * getItem. Re-caching the result keeps getFragment pointing at the fragment actually
         * attached to the pager.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof ResourceCenterFragment) {
                mCacheFragment.put(position, (ResourceCenterFragment) item);
            }
            return item;
        }
    }


}
