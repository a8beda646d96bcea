/*
 * Deprecated tabbed tutoring screen kept for reference, with one tab per course the current user
 * can take. initView builds parallel title and fragment lists from those courses, hands them to
 * OnlineTeacherPagerAdapter, and links the ViewPager to the TabLayout. Each page is an
 * ExpandableTeacherInfoListTabFragment created with the course code. A header view opens
 * TeacherResearchActivity.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherPagerAdapter;
import com.nd.android.slp.doubleteacher.fragment.ExpandableTeacherInfoListTabFragment;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线导学服务
 * 【已弃用】之前的实现，保留作为参照
 */
@Deprecated
public class OnlineTeacherTabServeActivity extends TitleActivity {

    /**
     * Refilled from the user's available courses each time initView runs.
     */
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewpager;
    /**
     * Page titles kept parallel by index to mFragments: entry i names fragment i.
     */
    private ArrayList mTitles;
    private ArrayList mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_online_teacher_server_vp);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShuangShi_ShuangShi());
        setTitleText(R.string.online_teacher_tab_title_ot);
        initView();
        // Hides the title bar's left button after the views are set up.
        hideLeftView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findView(R.id.tab_ot);
        mViewpager = (ViewPager) findView(R.id.viewpager);
        View teacherResearchLL = findView(R.id.rl_search_more);
        teacherResearchLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineTeacherTabServeActivity.this, TeacherResearchActivity.class);
                startActivity(intent);
            }
        });
        // Cleared first so running initView again doesn't duplicate courses.
        mCourseList.clear();
        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        if (mCourseList != null && !mCourseList.isEmpty()) {
            for (int i = 0; i < mCourseList.size(); i++) {
                CommonCodeItemBean course = mCourseList.get(i);
                mTitles.add(course.getName());
                // Tabs added here are replaced when setupWithViewPager below rebuilds the tabs
                // from the adapter's page titles.
                mTabLayout.addTab(mTabLayout.newTab().setText(course.getName()));
                ExpandableTeacherInfoListTabFragment mFragment = ExpandableTeacherInfoListTabFragment.newInstance(course.getCode());
                mFragments.add(mFragment);
            }
        }
        OnlineTeacherPagerAdapter mAdapter = new OnlineTeacherPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewpager.setAdapter(mAdapter);
        // Keeps every course page alive when swiping. With zero courses the limit is 0, which
        // ViewPager raises to its minimum of 1.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mViewpager);
        // Scrollable mode lets any number of course tabs fit in one row.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }


}
