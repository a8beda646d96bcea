/*
 * Shows one resource page per course available to the current user, in a ViewPager linked to a
 * TabLayout, and uses the type passed in the intent to choose the title. A ResourceCenterFragment
 * is built for every course up front and handed to the adapter together with the course list,
 * which supplies the page titles.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.sdp.component.slp.student.databinding.SlpStuActivityCommonCoursesTabBinding;
import com.nd.sdp.component.slp.student.fragment.ResourceCenterFragment;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心
 */

public class ResourceCenterActivity extends BaseBindingActivity {

    private static final String KEY_TYPE = "key_type";

    /**
     * Values for the KEY_TYPE extra; they only decide the title.
     */
    private static final int TYPE_SHORTAGE_REMEDY = 1; //缺项补强
    private static final int TYPE_EDGE_ENHANCEMENT = 2;//见长提升


    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, ResourceCenterActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlpStuActivityCommonCoursesTabBinding binding = DataBindingUtil.setContentView(this, R.layout.slp_stu_activity_common_courses_tab);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // A missing extra falls back to TYPE_EDGE_ENHANCEMENT, and any other value leaves the
        // title bar unset.
        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_EDGE_ENHANCEMENT);
        if (type == TYPE_SHORTAGE_REMEDY) {
            setTitleBar(binding.titleViewStub, R.string.shortage_remedy);
        } else if (type == TYPE_EDGE_ENHANCEMENT) {
            setTitleBar(binding.titleViewStub, R.string.study_edge_enhancement);
        }
        //获取可用的科目
        List<CommonCodeItemBean> courseBeans = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        // Fragments are built in the same order as courseBeans, so index i in both lists refers to
        // the same course.
        List<Fragment> fragments = new ArrayList<>(courseBeans.size());
        for (CommonCodeItemBean course : courseBeans) {
            //创建TabLayout
            binding.tabs.addTab(binding.tabs.newTab().setText(course.getName()));
            ResourceCenterFragment fragment = ResourceCenterFragment.newInstance(course.getCode());
            fragments.add(fragment);
        }

        //FragmentStatePagerAdapter
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, courseBeans);
        binding.viewpager.setAdapter(myPagerAdapter);
        //让两者联动
        binding.tabs.setupWithViewPager(binding.viewpager);
        // 0: scrollable tab mode
        binding.tabs.setTabMode(0);
    }

    static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<CommonCodeItemBean> courseBeans;

        public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, List<CommonCodeItemBean> courseBeans) {
            super(fragmentManager);
            this.courseBeans = courseBeans;
            this.fragments = list;
        }

        @Override//这里返回的应该是Fragment
        public Fragment getItem(int position) {
            // Returns the fragment built in onCreate for this position instead of creating a new
            // one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return courseBeans.get(position).getName();
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
