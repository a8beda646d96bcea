/*
 * Runs the student exam center screen: a title bar, a tab strip and a ViewPager of exam pages.
 * onCreate builds the shared fragments list once and hands it, with the tab titles, to the pager
 * adapter. The list holds four fixed pages (a term wrapper, then simulation, unit and daily
 * TermExamListFragment lists), plus mental and health pages fetched through AppFactory when it
 * returns them. Page changes toggle the title bar's paper-bank button and the left/right arrows.
 * The starting page comes from the launch intent, else from a server call, and onResume may then
 * move to a test type recorded by the home page. onRestart and onActivityResult reach back into
 * the same list by index to refresh a list page.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.common.SlpApplicationDataCenter;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.databinding.SlpActivityExamCenterBinding;
import com.nd.slp.student.exam.fragment.TermExamListFragment;
import com.nd.slp.student.exam.fragment.TermExamWapperFragment;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamNewestModuleVO;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamCenterActivity extends BaseBindingActivity {

    /**
     * Intent extra keys written by getIntent and read back in onCreate.
     */
    private static final String TAB_INDEX = "tab_index";
    private static final String NEED_BACK = "need_back";

    private static final String TAG = ExamCenterActivity.class.getSimpleName();

    private SlpActivityExamCenterBinding mBinding;
    private CommonTitleBar commonTitleBar;

    /**
     * Request code passed to startActivityForResult in onClickTitleRight and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PAPER_BANK = 10;
    public static final String FRAGMENT_HEALTH_MAIN_PAGE = "fragment_main_page";
    public static final String FRAGMENT_QOM_MAIN_PAGE = "fragment_main_page";

    public static final String APPFACTORY_EVENT_SLP_HEALTH_SHOW_MAIN_PAGE = "slp_health_show_main_page";

    /**
     * Position order is fixed by onCreate: 0 term wrapper, 1 simulation, 2 unit, 3 daily, then the
     * optional mental and health pages. The index-based lookups in onRestart and onActivityResult
     * depend on this order.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the front, refreshes the page at index 2 (the unit-test list). The size
        // check holds once onCreate has added its four fixed pages, and the instanceof check skips
        // the refresh if that slot holds another fragment type.
        if (null != fragments && fragments.size() > 3) {
            if (fragments.get(2) instanceof TermExamListFragment) {
                TermExamListFragment viewFragment = (TermExamListFragment) fragments.get(2);
                viewFragment.refreshData();
            }
        }
    }

    /**
     * needBack decides whether the title bar keeps its back icon. Passing tabIndex selects the
     * first page directly and skips the server lookup in loadDate.
     */
    public static Intent getIntent(Context context, boolean needBack, int tabIndex) {
        Intent intent = new Intent(context, ExamCenterActivity.class);
        intent.putExtra(NEED_BACK, needBack);
        intent.putExtra(TAB_INDEX, tabIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_exam_center);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        mBinding.setActivity(this);

        Resources res = getResources();
        commonTitleBar = new CommonTitleBar(res, R.string.slp_exam_center_title);
        // The back icon is removed unless the intent explicitly sets NEED_BACK to true; a missing
        // extra reads as false.
        if (null == getIntent() || !getIntent().getBooleanExtra(NEED_BACK, false)) {
            commonTitleBar.setLeftImage(null);
        }
        setTitleBar(mBinding.titleViewStub, commonTitleBar);

        // Titles follow the same order as the fragments. There are always six titles, while
        // fragments ends up with four to six entries depending on which optional pages exist.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.slp_exam_term_test));
        titles.add(getString(R.string.slp_exam_sim_test));
        titles.add(getString(R.string.slp_exam_unit_test));
        titles.add(getString(R.string.slp_exam_daily_test));
        titles.add(getString(R.string.slp_exam_mental_test));
        titles.add(getString(R.string.slp_exam_qom_physical_title));

        // add tabs to examCentertab
        for (String title : titles) {
            mBinding.examCenterTab.addTab(mBinding.examCenterTab.newTab().setText(title));
        }

        fragments.add(new TermExamWapperFragment());
        fragments.add(TermExamListFragment.newInstance(ExamType.SimulationTest));
        fragments.add(TermExamListFragment.newInstance(ExamType.Unit));
        fragments.add(TermExamListFragment.newInstance(ExamType.Daily));

        // The page URI is the component URI plus "/" plus the page name. A null result means no
        // page is available, and that tab's fragment is simply not added.
        Fragment mentalFragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(SlpComponent.QOM.getComponentUri() + "/" + FRAGMENT_QOM_MAIN_PAGE));
        if (null != mentalFragment) {
            fragments.add(mentalFragment);
        }

        Fragment healthFragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(SlpComponent.HEALTH.getComponentUri() + "/" + FRAGMENT_HEALTH_MAIN_PAGE));
        if (null != healthFragment) {
            fragments.add(healthFragment);
        }

        // The pager starts on the first page, so only the right arrow is shown.
        if (titles.size() > 0) {
            changeLRArrow(View.GONE, View.VISIBLE);
        }

        // set the adapter
        final ExamCenterPagerAdapter adapter = new ExamCenterPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.examCenterViewpager.setAdapter(adapter);
        mBinding.examCenterViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only position 2, the unit-test page, shows the right title text that opens the
                // paper bank through onClickTitleRight. Every selection of that page also sends a
                // tracking event. Every other page clears the text and sets a transparent
                // background.
                if (position == 2) {
                    SlpAtlas.platformFunctionEvent(getApplicationContext(), new String[]{"slp_app_student_menuTab_unitTest_click", "prop_menu", "在线诊断-单元微测"});
                    commonTitleBar.setRightText(getResources(), R.string.slp_exam_enter_paper_blank_title);
                    commonTitleBar.setTitleRightTextDrawableBgStroke();
                } else {
                    commonTitleBar.setRightText(null);
                    commonTitleBar.setTitleRightTextDrawableBgTrans();
                }
                // Arrow rule: the first page hides the left arrow, the last title index hides the
                // right arrow, and any page in between shows both. For example, with six titles,
                // position 5 gives left visible and right gone. The first page is detected by
                // comparing title text with titles.get(0).
                if (null != titles && titles.size() > 1) {
                    if (titles.get(position).equals(titles.get(0))) {
                        changeLRArrow(View.GONE, View.VISIBLE);
                    } else {
                        if (null != titles && (position == titles.size() - 1)) {
                            changeLRArrow(View.VISIBLE, View.GONE);
                        } else {
                            changeLRArrow(View.VISIBLE, View.VISIBLE);
                        }
                    }
                } else {
                    changeLRArrow(View.GONE, View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the pager back one page; the right arrow below steps forward one page.
                if (null != mBinding.examCenterViewpager && mBinding.examCenterViewpager.getCurrentItem() <= titles.size() - 1) {
                    mBinding.examCenterViewpager.setCurrentItem(mBinding.examCenterViewpager.getCurrentItem() - 1);
                }
            }
        });
        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mBinding.examCenterViewpager && mBinding.examCenterViewpager.getCurrentItem() <= titles.size() - 1) {
                    mBinding.examCenterViewpager.setCurrentItem(mBinding.examCenterViewpager.getCurrentItem() + 1);
                }
            }
        });
        // Linking rebuilds the tab strip from the adapter's page titles, so the visible tabs
        // follow the adapter's count rather than the tabs added above.
        mBinding.examCenterTab.setupWithViewPager(mBinding.examCenterViewpager);
        // scrollable tab mode
        mBinding.examCenterTab.setTabMode(0);

        // An explicit tab index from the launcher wins. Otherwise the server is asked which module
        // is newest.
        if (null != getIntent() && getIntent().hasExtra(TAB_INDEX)) {
            int index = getIntent().getIntExtra(TAB_INDEX, 0);
            mBinding.examCenterViewpager.setCurrentItem(index);
            mBinding.examCenterTab.getTabAt(index).select();
        } else {
            loadDate();
        }
    }

    /**
     * Requests the newest module for the current user's uid and period on the IO scheduler and
     * handles the reply on the main thread. Errors and completion are ignored, so a failed call
     * leaves the pager on its current page.
     */
    private void loadDate() {
        ExamRequestService faceRemind = RequestClient.buildService(this, ExamRequestService.class);
        Observable observable = faceRemind.getNewestModule(UserInfoBiz.getInstance().getUid(), UserInfoBiz.getInstance().getPeriod());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamNewestModuleVO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExamNewestModuleVO module) {

                        // Module name to page: GENERAL_REPORT or TERMTEST gives 0, SIMULATIONTEST
                        // gives 1, UNITTEST gives 2, and DAILYTEST gives 3. Any other name leaves
                        // the page unchanged.
                        if (module.getModule().equals("GENERAL_REPORT") || module.getModule().equals("TERMTEST")) {
                            mBinding.examCenterViewpager.setCurrentItem(0);
                            mBinding.examCenterTab.getTabAt(0).select();
                        } else if (module.getModule().equals("SIMULATIONTEST")) {
                            mBinding.examCenterViewpager.setCurrentItem(1);
                            mBinding.examCenterTab.getTabAt(1).select();
                        } else if (module.getModule().equals("UNITTEST")) {
                            mBinding.examCenterViewpager.setCurrentItem(2);
                            mBinding.examCenterTab.getTabAt(2).select();
                        } else if (module.getModule().equals("DAILYTEST")) {
                            mBinding.examCenterViewpager.setCurrentItem(3);
                            mBinding.examCenterTab.getTabAt(3).select();
                        }
                    }
                });
    }

    /**
     * change the left and right arrow status
     *
     * @param leftVisibility
     * @param rightVisibility
     */
    private void changeLRArrow(int leftVisibility, int rightVisibility) {
        mBinding.ivLeftArrow.setVisibility(leftVisibility);
        mBinding.ivRightArrow.setVisibility(rightVisibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a test type chosen on the home page. Term maps to 0, Unit to 2, Daily to 3,
        // Mental to 4 and Physical to 5, and an unmatched type only clears the value. Because
        // loadDate's reply arrives asynchronously, it can still change the page after this runs.
        final String clickedTestType = SlpApplicationDataCenter.getInstance(this).getClickedTestTypeOfHomePage();
        if (!TextUtils.isEmpty(clickedTestType)) {
            if (ExamType.Term.getExamType().equals(clickedTestType)) {
                mBinding.examCenterViewpager.setCurrentItem(0);
            } else if (ExamType.Unit.getExamType().equals(clickedTestType)) {
                mBinding.examCenterViewpager.setCurrentItem(2);
            } else if (ExamType.Daily.getExamType().equals(clickedTestType)) {
                mBinding.examCenterViewpager.setCurrentItem(3);
            } else if (ExamType.Mental.getExamType().equals(clickedTestType)) {
                mBinding.examCenterViewpager.setCurrentItem(4);
            } else if (ExamType.Physical.getExamType().equals(clickedTestType)) {
                mBinding.examCenterViewpager.setCurrentItem(5);
            }
            // Clearing the stored type makes the jump happen once rather than on every later
            // resume.
            SlpApplicationDataCenter.getInstance(this).setClickedTestTypeOfHomePage(null);
        }
    }

    /**
     * 进入试卷库 按钮事件
     *
     * @param v
     */
    @Override
    public void onClickTitleRight(View v) {
        // Sends a tracking event, then opens the paper bank for a result; the returned result is
        // handled in onActivityResult.
        SlpAtlas.platformFunctionEvent(getApplicationContext(), new String[]{"slp_app_student_unitTestList_unitTestPaperBank_click", "prop_menu", "微测试卷库"});
        startActivityForResult(new Intent(this, PaperBlankActivity.class), REQUEST_CODE_PAPER_BANK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the paper bank returns RESULT_OK, refreshes the page at index 1 if it is a
        // TermExamListFragment.
        if (REQUEST_CODE_PAPER_BANK == requestCode && RESULT_OK == resultCode) {
            if (fragments.get(1) instanceof TermExamListFragment) {
                TermExamListFragment viewFragment = (TermExamListFragment) fragments.get(1);
                viewFragment.refreshData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves pages and titles by position from the lists it was given. getPageTitle never runs
     * past the six titles, because positions are bounded by the fragment count, which is at most
     * six.
     */
    class ExamCenterPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;
        private List<String> mTitles;

        public ExamCenterPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;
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
            return mTitles.get(position);
        }
    }
}
