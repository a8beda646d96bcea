/*
 * Tabbed tutoring screen built with data binding, with one tab and one
 * ExpandableTeacherInfoListTabFragment per course available to the current user. onCreate sets the
 * title bar, builds the fragment list in course order, and passes both lists to
 * OnlineTeacherTabsAdapter. It then links the ViewPager to the TabLayout. The search button opens
 * TeacherResearchActivity.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherTabsAdapter;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityOnlineTeacherTabsBinding;
import com.nd.android.slp.doubleteacher.fragment.ExpandableTeacherInfoListTabFragment;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线导学服务
 * 采用databinding方式修改
 * com.nd.android.slp.doubleteacher.OnlineTeacherTabServeActivity
 */
public class OnlineTeacherTabsActivity extends BaseBindingActivity {

    private static final String TAG = OnlineTeacherTabsActivity.class.getName();

    private SlpDoubleTeacherActivityOnlineTeacherTabsBinding mBinding;

    /**
     * Title bar model with the tutoring title string, attached to the title view stub through
     * setTitleBar.
     */
    private CommonTitleBar mCommonTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_double_teacher_activity_online_teacher_tabs);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShuangShi_ShuangShi());

        // Gives the layout a reference to this activity, whose public onClickSearchMore takes a
        // View.
        mBinding.setActivity(this);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.online_teacher_tab_title_ot);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);

        //填充TabLayout和ViewPager的适配器
        List<CommonCodeItemBean> mCourses = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        // Fragment i belongs to course i; the adapter receives both lists, so their order must
        // stay the same.
        List<Fragment> mFragments = new ArrayList<>();
        // When the user has no available courses, the loop adds no tabs and no pages.
        for (CommonCodeItemBean course : mCourses) {
            mBinding.onlineTeacherTab.addTab(mBinding.onlineTeacherTab.newTab().setText(course.getName()));
            mFragments.add(ExpandableTeacherInfoListTabFragment.newInstance(course.getCode()));
        }
        OnlineTeacherTabsAdapter adapter = new OnlineTeacherTabsAdapter(getSupportFragmentManager(), mFragments, mCourses);
        mBinding.onlineTeacherViewpager.setAdapter(adapter);
        // Linking the pager makes the TabLayout rebuild its tabs from the adapter, replacing the
        // tabs added in the loop.
        mBinding.onlineTeacherTab.setupWithViewPager(mBinding.onlineTeacherViewpager);
    }

    /**
     * Opens the teacher search screen on top of this one.
     */
    public void onClickSearchMore(View view) {
        startActivity(new Intent(OnlineTeacherTabsActivity.this, TeacherResearchActivity.class));
    }
}
