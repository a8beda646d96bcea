/*
 * Hosts a two-tab partner screen: a sliding tab strip bound to a view pager. The pager's adapter
 * builds a recommended-partner fragment for tab 0 and a micro-course fragment for tab 1. onCreate
 * sets up the views before the presenter's init() runs. Activity results are forwarded to every
 * page fragment, so a page that started another activity still receives its result.
 */
package com.nd.android.slp.student.partner.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.fragment.MyMicroCourseFragment;
import com.nd.android.slp.student.partner.fragment.RecommendPartnerFragment;
import com.nd.android.slp.student.partner.presenter.PartnerHomePresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IPartnerHomeView;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class PartnerHomeActivity extends BasePActivity<IPartnerHomeView, PartnerHomePresenter> implements
        IPartnerHomeView {

    private static final String TAG = PartnerHomeActivity.class.getSimpleName();

    private SlidingTabLayout mStLayout;
    private ViewPager mVpContent;
    private ViewPagerAdapter mVpAdapter;
    /**
     * Tab order here must match the switch in getItem. The array's length also sets the page count
     * and the offscreen page limit.
     */
    private final int[] TAB_TITLES = new int[]{
            R.string.slp_partner_push, R.string.slp_my_micro_course
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initComponent();
        mPresenter.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "requestCode=" + requestCode);
        // instantiateItem returns the fragment the adapter already holds for a page, or creates
        // one, so each page gets the result whichever tab is showing.
        for (int i = 0; i < mVpAdapter.getCount(); i++) {
            Fragment fragment = (Fragment) mVpAdapter.instantiateItem(mVpContent, i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initComponent() {
        setTitleText(R.string.slp_partner);
        mStLayout = (SlidingTabLayout) findViewById(R.id.st_layout);
        mVpContent = (ViewPager) findViewById(R.id.vp_content);
        // With two tabs the limit is 1, which keeps both pages alive instead of letting the pager
        // destroy the hidden one.
        mVpContent.setOffscreenPageLimit(TAB_TITLES.length - 1);
        mVpAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(mVpAdapter);
        mStLayout.setDistributeEvenly(true);
        mStLayout.setCustomTabView(R.layout.slp_stu_partner_item_sliding_tab, R.id.tv_tab);
        mStLayout.setSelectedIndicatorColors(getResources().getColor(R.color.slp_color_23aaa3));
        // Bound last, after the adapter and tab styling are set, so the strip has the pages,
        // titles and tab layout to build from.
        mStLayout.setViewPager(mVpContent);
    }

    @Override
    protected PartnerHomePresenter createPresenter() {
        return new PartnerHomePresenter();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null. getCount keeps positions within the two
            // tabs.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RecommendPartnerFragment.newInstance();
                    break;
                case 1:
                    fragment = new MyMicroCourseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_TITLES[position]);
        }
    }
}
