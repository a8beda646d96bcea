/*
 * Builds the double-teacher home screen as a pager of four fragments with a scrollable tab strip,
 * and logs a platform function event when the screen opens. The fragments and their tab titles
 * come from two lists filled in the same order, four entries each. The micro course fragment is
 * also kept in a field because its callback comes back into onRightButtonClick, which changes that
 * fragment's management state. The presenter is created by the base class through createPresenter
 * and is started only after the views are built.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.slp.doubleteacher.adapter.DoubleTeacherPagerAdapter;
import com.nd.android.slp.doubleteacher.fragment.MasterSubscribeHomeFragment;
import com.nd.android.slp.doubleteacher.fragment.MicroCourseFragment;
import com.nd.android.slp.doubleteacher.fragment.TeacherPerformanceFragment;
import com.nd.android.slp.doubleteacher.fragment.TriggerContainerFragment;
import com.nd.android.slp.doubleteacher.presenter.DoubleTeacherPresenter;
import com.nd.android.slp.doubleteacher.view.IDoubleTeacherView;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 双师课堂主页面
 */
public class DoubleTeacherActivity extends BasePActivity<IDoubleTeacherView,DoubleTeacherPresenter> implements IDoubleTeacherView, IStatusBarInterface {

    /**
     * Set in initComponent, so onRightButtonClick depends on initComponent having run first.
     */
    private MicroCourseFragment mMicroCourseFragment;//微课管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_double_teacher);
        // The event is reported before the layout is filled in, so it fires even if building the
        // views fails later.
        SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getShuangShi_ShuangShiWeiKe());
        initComponent();
        // Runs after initComponent, so the pager and fragments already exist when the presenter
        // starts.
        mPresenter.init();
    }

    private void initComponent() {
        setTitleText(R.string.slp_double_teahcer_micro_course);
        hideBackButton();
        List<Fragment> fragmentList = new ArrayList<>();
        mMicroCourseFragment = MicroCourseFragment.newInstance(0);
        // The fragment's callback is the only caller of onRightButtonClick shown here, and it
        // passes the clicked view through.
        mMicroCourseFragment.setOnFragmentCallback(view -> onRightButtonClick(view));
        // The tag string is handed to the container fragment unchanged, and this fragment is the
        // first page.
        fragmentList.add(TriggerContainerFragment.newInstance("event_slp_ar_activroom_fragment"));
        fragmentList.add(mMicroCourseFragment);
        fragmentList.add(TeacherPerformanceFragment.newInstance());
        fragmentList.add(MasterSubscribeHomeFragment.newInstance());

        // The titles follow the same order as fragmentList: activity room, micro course
        // management, teacher performance, subscribe time.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.slp_tea_ot_activroom_title));
        titleList.add(getString(R.string.slp_micro_course_manager));
        titleList.add(getString(R.string.slp_teacher_performance));
        titleList.add(getString(R.string.slp_teacher_set_subscribe_time));
        DoubleTeacherPagerAdapter pagerAdapter = new DoubleTeacherPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        ViewPager viewPager =  findViewById(R.id.double_teacher_viewpager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout =  findViewById(R.id.double_teacher_tab);
        for(String title : titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Links the strip and the pager, so picking a tab changes the page and swiping a page
        // selects its tab.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets the tabs scroll sideways instead of shrinking to fit the screen
        // width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Toggles the micro course fragment: it either enters batch management and switches the button
     * to the "complete" text and icon, or it ends management.
     */
    protected void onRightButtonClick(View v) {
        // If the fragment reports the click as invalid, nothing in its state changes.
        if (mMicroCourseFragment.isInvalidClick()) {
            return;
        }
        if (mMicroCourseFragment.shouldShowOpView()) {
            mMicroCourseFragment.batchManager();
            mMicroCourseFragment.updateManagerUI(R.string
                    .sdk_common_complete_manager, R.drawable.slp_double_teacher_batch_edit_complete);
        } else {
            mMicroCourseFragment.performCompleteManager(false);
        }
    }

    @Override
    protected DoubleTeacherPresenter createPresenter() {
        return new DoubleTeacherPresenter();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.slp_main_color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets the base class handle results as usual, including passing them on to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
