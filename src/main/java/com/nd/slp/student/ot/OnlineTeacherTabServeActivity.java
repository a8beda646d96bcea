/*
 * Builds a course-switching screen for online teachers. Each course the current user can take gets
 * one scrollable tab and one ExpandableTeacherInfoListTabFragment, which is given that course's
 * code. Course names and fragments go into two parallel lists that the pager adapter shares. A
 * search row opens TeacherResearchActivity. The title is fixed, and the left title button is
 * hidden.
 */
package com.nd.slp.student.ot;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEnum;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.ot.adapter.OnlineTeacherPagerAdapter;
import com.nd.slp.student.ot.fragment.ExpandableTeacherInfoListTabFragment;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineTeacherTabServeActivity extends TitleActivity {

    /**
     * Holds the courses behind the tabs, in tab order. It is rebuilt in initView by
     * clear-then-addAll, so running that method again does not add duplicate courses.
     */
    private final List<CommonCodeItemBean> mCourseList = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewpager;

    /**
     * Parallel to mTitles: the fragment at index i belongs to the title at index i. The adapter
     * pairs them up by position.
     */
    private ArrayList mFragments;
    private ArrayList mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_teacher_server_vp);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Reports that the student platform function was opened, before the views are built.
        SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEnum.STUDENT.getShuangShiFuWu());
        setTitleText(R.string.online_teacher_tab_title_ot);
        initView();
        //不显示左部按钮
        hideLeftView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findView(R.id.tab_ot);
        mViewpager = (ViewPager) findView(R.id.viewpager);

        //查询更多老师
        findView(R.id.rl_search_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineTeacherTabServeActivity.this, TeacherResearchActivity.class);
                startActivity(intent);
            }
        });

        // The course list comes from the cached user info at creation time. Courses added later
        // appear only when the activity is created again.
        mCourseList.clear();
        mCourseList.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));
        mTitles = new ArrayList();
        mFragments = new ArrayList();
        if (mCourseList != null && !mCourseList.isEmpty()) {
            for (int i = 0; i < mCourseList.size(); i++) {
                CommonCodeItemBean courseBean = mCourseList.get(i);
                mTitles.add(courseBean.getName());
                // setupWithViewPager below rebuilds the tab strip from the adapter's pages, so
                // these tabs are replaced by the adapter's tabs.
                mTabLayout.addTab(mTabLayout.newTab().setText(courseBean.getName()));
                mFragments.add(ExpandableTeacherInfoListTabFragment.newInstance(courseBean.getCode()));
            }
        }
        OnlineTeacherPagerAdapter fragmentAdapter = new OnlineTeacherPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

        mViewpager.setAdapter(fragmentAdapter);

        //保持所有页面不被销毁
        mViewpager.setOffscreenPageLimit(mFragments.size());

        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

}
