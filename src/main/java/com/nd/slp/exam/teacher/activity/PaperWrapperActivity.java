/*
 * Hosts five exam-marking tabs in a ViewPager, each a PaperMarkFragment paired by index with an
 * ExamInfo built in onCreate, and passes the selected tab's search text and filter choices to the
 * presenter. onCreate builds the ExamInfo list and hands it to the presenter's init, then relies
 * on initComponent having already created the views, fragments and pager. The selected page index,
 * currentPostion, is the shared key into examInfos, mFragmentList and searchTexts, so all three
 * lists must keep the same order. A lazily built popup holds class, mark status and school year
 * grids, and the last pick in each is remembered per tab. While the popup is open, a gray overlay
 * fades in over the content area and is hidden again when it closes.
 */
package com.nd.slp.exam.teacher.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.SchoolYearInfo;
import com.nd.slp.exam.teacher.adapter.FilterClassAdapter;
import com.nd.slp.exam.teacher.adapter.FilterMarkStatusAdapter;
import com.nd.slp.exam.teacher.adapter.FilterSchoolYearAdapter;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.databinding.BaseFragmentPagerAdapter;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.exam.teacher.entity.FilterMarkStatus;
import com.nd.slp.exam.teacher.entity.MarkingSetBean;
import com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment;
import com.nd.slp.exam.teacher.fragment.PaperMarkFragment;
import com.nd.slp.exam.teacher.presenter.PaperWrapperPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IPaperView;
import com.nd.slp.exam.teacher.utils.DateUtil;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.databinding.SlpTeActivityPaperWrapperBinding;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc： 我的试卷的中转类
 */
public class PaperWrapperActivity extends BasePActivity<IPaperView, PaperWrapperPresenter> implements IPaperView,
        View.OnClickListener, IHandlerSearchStub {
    /**
     * Extra key under which getIntent stores the starting tab and onCreate reads it back.
     */
    private static final String TAB_INDEX = "tab_index";

    /**
     * Last checked class grid position per tab, mapped in showFilter as ZC for tab 0, ST for tab
     * 1, WC for tab 2, RM for tab 4 and RC for any other tab. 0 is the leading "all" entry, and
     * checkCourse resets these to 0.
     */
    private int lastCheckedPosZC = 0;
    private int lastCheckedPosST = 0;
    private int lastCheckedPosWC = 0;
    private int lastCheckedPosRC = 0;
    private int lastCheckedPosRM = 0;
    /**
     * Last checked mark status position for tabs 0 to 3 (ZC, ST, WC, RC in that order). Tab 4 has
     * no field of its own.
     */
    private int lastStatusCheckedPosZC = 0;
    private int lastStatusCheckedPosST = 0;
    private int lastStatusCheckedPosWC = 0;
    private int lastStatusCheckedPosRC = 0;
    /**
     * Last checked school year position for tabs 0 to 3, using the same suffix order as the status
     * fields. checkCourse leaves these as they are.
     */
    private int lastSchoolYearCheckedPosZC = 0;
    private int lastSchoolYearCheckedPosST = 0;
    private int lastSchoolYearCheckedPosWC = 0;
    private int lastSchoolYearCheckedPosRC = 0;
    /**
     * Index of the selected pager page, set in onPageSelected. It indexes examInfos, mFragmentList
     * and searchTexts, and starts at 0.
     */
    private int currentPostion;

    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    private FrameLayout mFlContent;
    private View mFakeView;
    private SlpSearchView mSearchView;
    private View filterView;
    private View filterFlag;
    /**
     * Built on the first showFilter call and reused afterwards. checkCourse sets it to null so
     * that the next showFilter rebuilds it with the class list for the new course.
     */
    private PopupWindow mPwFilter;
    /**
     * One saved search string per fragment, at the same index as mFragmentList, so each tab
     * restores its own query when selected.
     */
    private List<String> searchTexts;

    private PaperMarkFragment mPaperFragment1;
    private PaperMarkFragment mPaperFragment2;
    private PaperMarkFragment mPaperFragment3;
    private PaperMarkFragment mPaperFragment4;
    private PaperMarkFragment mPaperFragment5;
    private CommonPaperBankFragment mPaperFragment6;

    private SlpTeActivityPaperWrapperBinding mBinding;
    private List<ExamInfo> examInfos;
    /**
     * Pages in tab order. getExamInfo maps a fragment to an ExamInfo by its index here, so this
     * order must match examInfos.
     */
    private List mFragmentList;
    /**
     * Course seen by the last checkCourse call. It is null until the first resume.
     */
    private String currentCourse;
    private ValueAnimator mValueAnimator;
    private View searchFilterLayout;
    private MarkingSetBean markingSetBean;// 批阅配置信息

    /**
     * Builds the launch intent. tabIndex becomes the starting page in onCreate.
     */
    public static Intent getIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, PaperWrapperActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        return intent;
    }

    @Override
    protected PaperWrapperPresenter createPresenter() {
        return new PaperWrapperPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_activity_paper_wrapper);
        mBinding = DataBindingUtil.bind(mContentView);
        mBinding.setActivity(this);
        hideTitleBar();
        examInfos = new ArrayList<>();
        // Entry order here is the tab order. The fifth entry reuses the TERMTEST type with random
        // mark mode, so showFilter can tell it apart from tab 0 only by its mark mode.
        ExamInfo examInfo = new ExamInfo(R.drawable.slp_te_ic_term_test, getString(R.string.slp_te_term_test), "TERMTEST", EMarkMode.fixed.name(), null, null);
        examInfos.add(examInfo);
        examInfo = new ExamInfo(R.drawable.slp_te_ic_unit_test, getString(R.string.slp_exam_sim_test), "SIMULATIONTEST", EMarkMode.fixed.name(), null, null);
        examInfos.add(examInfo);
        examInfo = new ExamInfo(R.drawable.slp_te_ic_unit_test, getString(R.string.slp_te_unit_test), "UNITTEST", EMarkMode.fixed.name(), null, null);
        examInfos.add(examInfo);
        examInfo = new ExamInfo(R.drawable.slp_te_ic_unit_test, getString(R.string.slp_te_daily_test), "DAILYTEST", EMarkMode.fixed.name(), null, null);
        examInfos.add(examInfo);
        examInfo = new ExamInfo(R.drawable.slp_te_ic_random_mark, getString(R.string.slp_te_random_mark), "TERMTEST", EMarkMode.random.name());
        examInfos.add(examInfo);
        // mViewPager is assigned only in initComponent, so the setCurrentItem below depends on
        // this init call having run initComponent.
        mPresenter.init(examInfos);
        if (getIntent() != null && getIntent().hasExtra(TAB_INDEX)) {
            // Falls back to page 0 if the extra is not an int.
            int index = getIntent().getIntExtra(TAB_INDEX, 0);
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // All pages stay alive because of the offscreen page limit set in initComponent, so each
        // one reloads its data when the activity comes back to the front.
        if (mPaperFragment1 != null) {
            mPaperFragment1.refresh();
        }
        if (mPaperFragment2 != null) {
            mPaperFragment2.refresh();
        }
        if (mPaperFragment3 != null) {
            mPaperFragment3.refresh();
        }
        if (mPaperFragment4 != null) {
            mPaperFragment4.refresh();
        }
        if (mPaperFragment5 != null) {
            mPaperFragment5.refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断一下科目状态
        checkCourse();
    }

    @Override
    public void checkCourse() {
        // If the presenter returns null, nothing is reset and currentCourse becomes null. The next
        // non-null course then counts as a change.
        String course = mPresenter.getCurrentCourseWhenMulti();
        if (course != null) {
            // On the first resume currentCourse is still null, so any non-null course takes this
            // branch and resets the filters once.
            if (!course.equals(currentCourse)) {
                // Dropping the popup forces showFilter to rebuild the class grid from the new
                // course's class list, rather than keep positions into the old one.
                mPwFilter = null;
                lastCheckedPosWC = 0;
                lastCheckedPosST = 0;
                lastCheckedPosZC = 0;
                lastCheckedPosRC = 0;
                lastCheckedPosRM = 0;
                lastStatusCheckedPosZC = 0;
                lastStatusCheckedPosST = 0;
                lastStatusCheckedPosWC = 0;
                lastStatusCheckedPosRC = 0;
                // Clears the class filter on every ExamInfo, matching the class positions reset to
                // the "all" entry above, before each page refreshes.
                if (examInfos != null) {
                    for (int i = 0; i < examInfos.size(); i++) {
                        examInfos.get(i).setClassId("");
                    }
                }
                if (mPaperFragment1 != null) {
                    mPaperFragment1.refresh();
                }
                if (mPaperFragment2 != null) {
                    mPaperFragment2.refresh();
                }
                if (mPaperFragment3 != null) {
                    mPaperFragment3.refresh();
                }
                if (mPaperFragment4 != null) {
                    mPaperFragment4.refresh();
                }
                if (mPaperFragment5 != null) {
                    mPaperFragment5.refresh();
                }
            }
        }
        currentCourse = course;
    }

    /**
     * Takes View visibility constants (VISIBLE or GONE) for the left and right page arrows.
     */
    private void changeLRArrow(int left, int right){
        mBinding.ivLeftArrow.setVisibility(left);
        mBinding.ivRightArrow.setVisibility(right);
    }

    @Override
    public void initComponent(ExamInfo examInfo) {
        // Called back through IPaperView. It creates the search view, filter button, fragments,
        // pager and tabs, and must run before anything that uses mViewPager or mFragmentList.
        searchFilterLayout = findViewById(R.id.search_filter_layout);
        mSearchView = (SlpSearchView) findViewById(R.id.search_view);
        // 点击搜索事件
        if (mSearchView != null) {
            mSearchView.setHandleListener(this);
            View searchContainerView = mSearchView.findViewById(R.id.ll_search_container);
            // search container背景设为白色
            searchContainerView.setBackgroundResource(R.color.slp_white);
            // 设置search bar背景
            View searchBarView = mSearchView.findViewById(R.id.ll_search_bar);
            searchBarView.setBackgroundResource(R.drawable.slp_te_mark_search_et_bg);
            EditText editText = (EditText) mSearchView.findViewById(R.id.faq_search_text);
            if (editText != null) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The bounds check keeps typing safe before searchTexts is filled. Each
                        // edit is saved into the slot of the tab shown at that moment.
                        if (searchTexts != null && currentPostion < searchTexts.size()) {
                            searchTexts.set(currentPostion, s == null ? "" : s.toString());
                        }
                    }
                });
            }
        }
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        filterView = findViewById(R.id.tv_filter);
        filterFlag = findViewById(R.id.ll_filter_flag);
        filterView.setOnClickListener(this);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.stl_tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentList = new ArrayList<>();
        searchTexts = new ArrayList<>();
        // Five pages in the same order as the ExamInfo entries and the page titles below.
        mPaperFragment1 = PaperMarkFragment.newInstance();
        mPaperFragment2 = PaperMarkFragment.newInstance();
        mPaperFragment3 = PaperMarkFragment.newInstance();
        mPaperFragment4 = PaperMarkFragment.newInstance();
        mPaperFragment5 = PaperMarkFragment.newInstance();
        mFragmentList.add(mPaperFragment1);
        mFragmentList.add(mPaperFragment2);
        mFragmentList.add(mPaperFragment3);
        mFragmentList.add(mPaperFragment4);
        mFragmentList.add(mPaperFragment5);

        // One empty saved query per page, so searchTexts.get(position) in onPageSelected never
        // goes out of range.
        for (int i = 0; i < mFragmentList.size(); i++) {
            searchTexts.add("");
        }

        final List pageTitles = new ArrayList<>();
        pageTitles.add(getString(R.string.slp_te_term_test));
        pageTitles.add(getString(R.string.slp_exam_sim_test));
        pageTitles.add(getString(R.string.slp_te_unit_test));
        pageTitles.add(getString(R.string.slp_te_daily_test));
        pageTitles.add(getString(R.string.slp_te_random_mark));
        // A limit equal to the page count keeps all five fragments attached, so the refresh calls
        // in onRestart and checkCourse reach every page.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, pageTitles));

        if (pageTitles.size() > 0) {
            changeLRArrow(View.GONE,View.VISIBLE);
        }
        changeLRArrow(View.GONE,View.VISIBLE);

        mSlidingTabLayout.setDistributeEvenly(false);
        mSlidingTabLayout.setCustomTabView(R.layout.slp_te_item_paper_sliding_tab, R.id.tv_tab, R.id.iv_indicate);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.slp_main_color));
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the tab strip back to its start when the first tab is selected.
                if (position == 0) {
                    mSlidingTabLayout.smoothScrollTo(0, 0);
                }
                ctrlToptabVisible(position);
                // currentPostion must be updated before setSearchText. Otherwise the TextWatcher,
                // which writes into searchTexts at currentPostion, would store the new page's text
                // in the old page's slot.
                currentPostion = position;
                mSearchView.setSearchText(searchTexts.get(currentPostion));
                // With five titles, position 0 gives left GONE and right VISIBLE, position 4 gives
                // left VISIBLE and right GONE, and position 2 shows both arrows.
                if (pageTitles == null || pageTitles.size() <= 1) {
                    changeLRArrow(View.GONE,View.GONE);
                } else {
                    if (pageTitles.get(position).equals(pageTitles.get(0))) {
                        changeLRArrow(View.GONE,View.VISIBLE);
                    } else if (pageTitles != null && position == pageTitles.size() - 1) {
                        changeLRArrow(View.VISIBLE,View.GONE);
                    } else {
                        changeLRArrow(View.VISIBLE,View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one page back. The right arrow below steps one page forward.
                if (mViewPager != null&&mViewPager.getCurrentItem()<= pageTitles.size()-1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            }
        });
        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null&&mViewPager.getCurrentItem()<= pageTitles.size()-1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });
        // Opens TestStoreroomActivity from this screen.
        mBinding.tvGoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestStoreroomActivity.start(PaperWrapperActivity.this);
            }
        });
    }

    /**
     * Makes the search and filter bar and the filter button visible, then hides the bar only for
     * position 5.
     */
    private void ctrlToptabVisible(int position) {
        searchFilterLayout.setVisibility(View.VISIBLE);
        filterView.setVisibility(View.VISIBLE);
        filterFlag.setVisibility(View.VISIBLE);
        if (position==5){
            searchFilterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ExamInfo getExamInfo(PaperMarkFragment fragment) {
        if (fragment != null) {
            // Index lookup depends on examInfos and mFragmentList keeping the same order. A
            // fragment not in the list gives -1, and the index check then fails.
            int index = mFragmentList.indexOf(fragment);
            // Returns the ExamInfo at the same index as the fragment, or null when fragment is
            // null or has no matching entry.
            if (index >= 0 && examInfos != null && examInfos.size() >= index + 1) {
                return examInfos.get(index);
            }
        }
        return null;
    }

    @Override
    public PaperMarkFragment getPaperMarkFragment() {
        // Returns the fragment of the selected tab, or null if currentPostion is beyond the list
        // or the list is not built yet.
        if (mFragmentList != null && mFragmentList.size() >= currentPostion + 1) {
            return (PaperMarkFragment) mFragmentList.get(currentPostion);
        }
        return null;
    }

    /**
     * On the first call, builds the popup with its class, status and school year grids. On later
     * calls, it only re-checks the class grid for the current tab. Each call then shows the status
     * and school year sections that fit the tab's ExamInfo, opens the popup under the tabs and
     * fades in the overlay.
     */
    private void showFilter() {
        ExamInfo examInfo;
        if (mPwFilter == null) {
            mPwFilter = new PopupWindow();
            View view = View.inflate(this, R.layout.slp_te_layout_exam_filter, null);
            GridView gvClass = (GridView) view.findViewById(R.id.gv_class);
            List<SimpleClassInfo> classList = new ArrayList<>();
            // The "all" class with an empty id is always position 0, which is the position every
            // last checked field starts at and is reset to.
            SimpleClassInfo classInfo = new SimpleClassInfo();
            classInfo.setClass_id("");
            classInfo.setClass_name(getString(R.string.slp_te_all));
            classList.add(classInfo);
            List<SimpleClassInfo> list = UserInfoCacheBiz.instance().getClassListForCurCourse();
            if (!EmptyUtil.isEmpty(list)) {
                classList.addAll(list);
            }
            final FilterClassAdapter filterClassAdapter = new FilterClassAdapter(classList);
            gvClass.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            gvClass.setAdapter(filterClassAdapter);
            gvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtil.d(TAG, "onItemClick position=" + position);
                    // Each tab keeps its own last class selection. Positions 0 to 2 and 4 have their
                    // own field, and any other position uses the RC field. The presenter is only
                    // called when the choice differs from the stored one.
                    int lastPos = currentPostion == 0 ? lastCheckedPosZC : (currentPostion == 1 ? lastCheckedPosST : (currentPostion == 2 ? lastCheckedPosWC : (currentPostion == 4 ? lastCheckedPosRM : lastCheckedPosRC)));
                    if (lastPos != position) {
                        // Sends the chosen class id together with the current tab's ExamInfo, so
                        // only that tab's filter changes.
                        mPresenter.changeClassId(((SimpleClassInfo) filterClassAdapter.getItem(position)).getClass_id(), examInfos.get(currentPostion));
                        if (currentPostion == 0) {
                            lastCheckedPosZC = position;
                        } else if (currentPostion == 1) {
                            lastCheckedPosST = position;
                        } else if (currentPostion == 2) {
                            lastCheckedPosWC = position;
                        } else if (currentPostion == 4) {
                            lastCheckedPosRM = position;
                        } else {
                            lastCheckedPosRC = position;
                        }
                        // The popup closes only when the choice changed. Tapping the already
                        // chosen item leaves it open.
                        mPwFilter.dismiss();
                    }
                }
            });
            mPwFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    removeFakeView();
                }
            });
            gvClass.setItemChecked(0, true);
            GridView gvStatus = (GridView) view.findViewById(R.id.gv_status);

            // The status list is null when the status code table is empty. The grid then gets no
            // adapter, and the resetDatas calls below are skipped because of their adapter check.
            List<FilterMarkStatus> statusList = assembleMarkStatusFilterList();
            if (!CollectionUtils.isEmpty(statusList)) {
                final FilterMarkStatusAdapter filterStatusAdapter = new FilterMarkStatusAdapter(statusList);
                gvStatus.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                gvStatus.setAdapter(filterStatusAdapter);
                gvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tabs 0 to 3 compare against their own stored position. Tab 4 compares
                        // against 0 and stores nothing.
                        int lastPos = currentPostion == 0 ? lastStatusCheckedPosZC : (currentPostion == 1 ? lastStatusCheckedPosST : (currentPostion == 2 ? lastStatusCheckedPosWC : (currentPostion == 3 ? lastStatusCheckedPosRC : 0)));
                        if (lastPos != position && position < filterStatusAdapter.getCount()) {
                            // Sends the status code value; the leading "all" item carries a null
                            // value.
                            mPresenter.changeStatus(((FilterMarkStatus) filterStatusAdapter.getItem(position)).getValue(), examInfos.get(currentPostion));
                            if (currentPostion == 0) {
                                lastStatusCheckedPosZC = position;
                            } else if (currentPostion == 1) {
                                lastStatusCheckedPosST = position;
                            } else if (currentPostion == 2) {
                                lastStatusCheckedPosWC = position;
                            } else if (currentPostion == 3) {
                                lastStatusCheckedPosRC = position;
                            }
                            mPwFilter.dismiss();
                        }
                    }
                });
                gvStatus.setItemChecked(0, true);
            }
            view.findViewById(R.id.ll_school_year);
            GridView gvSchoolYear = (GridView) view.findViewById(R.id.gv_school_year);
            List<SchoolYearInfo> yearList = new ArrayList<>();
            SchoolYearInfo all = new SchoolYearInfo();
            all.des = getString(R.string.slp_exam_all);
            yearList.add(all);
            // With current academic year Y, the loop adds (Y-1 to Y), (Y-2 to Y-1) and so on down
            // to (Y-5 to Y-4), after the "all" entry at position 0.
            int currentSchoolYear = DateUtil.getSlpAcademicYear();
            for (int i = 0; i < 5; i++) {
                SchoolYearInfo yearInfo = new SchoolYearInfo();
                yearInfo.type = 1;
                yearInfo.endYear = currentSchoolYear - i;
                yearInfo.startYear = yearInfo.endYear - 1;
                yearList.add(yearInfo);
            }
            SchoolYearInfo yearInfo = new SchoolYearInfo();
            yearInfo.type = 2;
            yearInfo.des = getString(R.string.slp_exam_early_school_year);
            // yearList holds 6 entries here, so the "earlier" entry spans Y-6 to Y-5.
            yearInfo.startYear = currentSchoolYear - yearList.size();
            yearInfo.endYear = currentSchoolYear - yearList.size() + 1;
            yearList.add(yearInfo);
            final FilterSchoolYearAdapter schoolYearAdapter = new FilterSchoolYearAdapter(yearList);
            gvSchoolYear.setAdapter(schoolYearAdapter);
            gvSchoolYear.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            gvSchoolYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int lastPos = currentPostion == 0 ? lastSchoolYearCheckedPosZC : (currentPostion == 1 ? lastSchoolYearCheckedPosST : (currentPostion == 2 ? lastSchoolYearCheckedPosWC : (currentPostion == 3 ? lastSchoolYearCheckedPosRC : 0)));
                    if (lastPos != position && position < schoolYearAdapter.getCount()) {
                        SchoolYearInfo schoolYearInfo = schoolYearAdapter.getItem(position);
                        // The "all" entry is given no type here. When its type is neither 1 nor 2,
                        // both bounds stay null.
                        String start = null;
                        String end = null;
                        if (schoolYearInfo.type == 1) {
                            // Type 1 bounds run from the start year to the end year, each at 09-01
                            // in yyyy-09-01 form.
                            start = schoolYearInfo.startYear + "-09-01";
                            end = schoolYearInfo.endYear + "-09-01";
                        } else if (schoolYearInfo.type == 2) {
                            // Type 2 ("earlier") sets only an upper bound at the end year's 09-01,
                            // leaving start null.
                            end = schoolYearInfo.endYear + "-09-01";
                        }
                        mPresenter.changeSchoolYear(start, end, examInfos.get(currentPostion));
                        if (currentPostion == 0) {
                            lastSchoolYearCheckedPosZC = position;
                        } else if (currentPostion == 1) {
                            lastSchoolYearCheckedPosST = position;
                        } else if (currentPostion == 2) {
                            lastSchoolYearCheckedPosWC = position;
                        } else if (currentPostion == 3) {
                            lastSchoolYearCheckedPosRC = position;
                        }
                        mPwFilter.dismiss();
                    }
                }
            });
            gvSchoolYear.setItemChecked(0, true);
            // The popup fills the screen width and wraps its height. Being focusable and
            // outside-touchable, it closes on an outside touch, and the dismiss listener then
            // hides the overlay.
            mPwFilter.setContentView(view);
            mPwFilter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPwFilter.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPwFilter.setFocusable(true);
            mPwFilter.setOutsideTouchable(true);
            // Fully transparent background, so the popup has a background drawable without a
            // visible fill of its own.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mPwFilter.setBackgroundDrawable(dw);
        } else {
            // The class grid is shared by all tabs, so on reopen it is re-checked to the current
            // tab's stored position using the same mapping as the click handler.
            View view = mPwFilter.getContentView();
            GridView gvClass = (GridView) view.findViewById(R.id.gv_class);
            if (currentPostion == 0) {
                gvClass.setItemChecked(lastCheckedPosZC, true);
            } else if (currentPostion == 1) {
                gvClass.setItemChecked(lastCheckedPosST, true);
            } else if (currentPostion == 2) {
                gvClass.setItemChecked(lastCheckedPosWC, true);
            } else if (currentPostion == 4) {
                gvClass.setItemChecked(lastCheckedPosRM, true);
            } else {
                gvClass.setItemChecked(lastCheckedPosRC, true);
            }
        }
        // examInfos is dereferenced directly, so currentPostion must be a valid index into it.
        examInfo = examInfos.get(currentPostion);
        View llStatus = mPwFilter.getContentView().findViewById(R.id.ll_status);
        // The status section shows for fixed-mode TERMTEST or SIMULATIONTEST, and for UNITTEST or
        // DAILYTEST. The random mark tab (TERMTEST with random mode) matches none of these and
        // reaches the branch that hides the section.
        if (examInfo != null && ("TERMTEST".equals(examInfo.getExamType()) || "SIMULATIONTEST".equals(examInfo.getExamType())) && EMarkMode.fixed.name().equals(examInfo.getMarkMode())) {
            GridView gvStatus = (GridView) mPwFilter.getContentView().findViewById(R.id.gv_status);

            // The status data is reloaded from the code table on every open, then the tab's stored
            // position is re-checked.
            if (gvStatus != null && gvStatus.getAdapter() != null && gvStatus.getAdapter() instanceof FilterMarkStatusAdapter) {
                List<FilterMarkStatus> statusList = assembleMarkStatusFilterList();
                ((FilterMarkStatusAdapter) (gvStatus.getAdapter())).resetDatas(statusList);
            }
            // Within this branch, a TERMTEST tab uses the ZC status position and a SIMULATIONTEST
            // tab uses ST.
            if ("TERMTEST".equals(examInfo.getExamType())) {
                gvStatus.setItemChecked(lastStatusCheckedPosZC, true);
            } else {
                gvStatus.setItemChecked(lastStatusCheckedPosST, true);
            }
            if (llStatus != null) {
                llStatus.setVisibility(View.VISIBLE);
            }
        } else if (examInfo != null && "UNITTEST".equals(examInfo.getExamType())) {
            GridView gvStatus = (GridView) mPwFilter.getContentView().findViewById(R.id.gv_status);

            if (gvStatus != null && gvStatus.getAdapter() != null && gvStatus.getAdapter() instanceof FilterMarkStatusAdapter) {
                List<FilterMarkStatus> statusList = assembleMarkStatusFilterList();
                ((FilterMarkStatusAdapter) (gvStatus.getAdapter())).resetDatas(statusList);
            }
            gvStatus.setItemChecked(lastStatusCheckedPosWC, true);
            if (llStatus != null) {
                llStatus.setVisibility(View.VISIBLE);
            }
        } else if (examInfo != null && "DAILYTEST".equals(examInfo.getExamType())) {
            GridView gvStatus = (GridView) mPwFilter.getContentView().findViewById(R.id.gv_status);

            if (gvStatus != null && gvStatus.getAdapter() != null && gvStatus.getAdapter() instanceof FilterMarkStatusAdapter) {
                List<FilterMarkStatus> statusList = assembleMarkStatusFilterList();
                ((FilterMarkStatusAdapter) (gvStatus.getAdapter())).resetDatas(statusList);
            }
            gvStatus.setItemChecked(lastStatusCheckedPosRC, true);
            if (llStatus != null) {
                llStatus.setVisibility(View.VISIBLE);
            }
        } else if (llStatus != null) {
            llStatus.setVisibility(View.GONE);
        }
        View llSchoolYear = mPwFilter.getContentView().findViewById(R.id.ll_school_year);
        GridView gvSchoolYear = (GridView) mPwFilter.getContentView().findViewById(R.id.gv_school_year);
        // The school year check is chosen by exam type, not by tab index. The random mark tab,
        // which has type TERMTEST, is therefore checked with the ZC position even though its
        // section is hidden below.
        if ("TERMTEST".equals(examInfo.getExamType())) {
            gvSchoolYear.setItemChecked(lastSchoolYearCheckedPosZC, true);
        } else if ("SIMULATIONTEST".equals(examInfo.getExamType())) {
            gvSchoolYear.setItemChecked(lastSchoolYearCheckedPosST, true);
        } else if ("UNITTEST".equals(examInfo.getExamType())) {
            gvSchoolYear.setItemChecked(lastSchoolYearCheckedPosWC, true);
        } else if ("DAILYTEST".equals(examInfo.getExamType())) {
            gvSchoolYear.setItemChecked(lastSchoolYearCheckedPosRC, true);
        } else {
            gvSchoolYear.setItemChecked(0, true);
        }

        // The school year section is visible only in fixed mark mode for the four known exam
        // types.
        if (examInfo != null && ("TERMTEST".equals(examInfo.getExamType()) || "SIMULATIONTEST".equals(examInfo.getExamType()) || "UNITTEST".equals(examInfo.getExamType()) || "DAILYTEST".equals(examInfo.getExamType())) && EMarkMode.fixed.name().equals(examInfo.getMarkMode())) {
            llSchoolYear.setVisibility(View.VISIBLE);
        } else {
            llSchoolYear.setVisibility(View.GONE);
        }
        // The popup opens under the tab strip, and the overlay is faded in behind it.
        mPwFilter.showAsDropDown(mSlidingTabLayout);
        addFakeView();
    }

    /**
     * Creates a full-size gray overlay inside mFlContent on first use. Each call makes it visible
     * and fades its alpha from 0 to 0.6 over 600 ms.
     */
    private void addFakeView() {
        if (mFakeView == null) {
            mFakeView = new View(this) {
                @Override
                public boolean hasOverlappingRendering() {
                    // Returning false lets the platform apply the overlay's alpha directly,
                    // without an offscreen layer, since a single plain view has nothing
                    // overlapping to compose.
                    return false;
                }
            };
            mFakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFakeView.setBackgroundColor(ContextCompat.getColor(this, R.color.slp_color_7f7f7f));
            mFlContent.addView(mFakeView);
        }
        mFakeView.setVisibility(View.VISIBLE);

        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0f, 0.6f);
            mValueAnimator.setDuration(600);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    if (value instanceof Float) {
                        // Applies each animated value from 0 to 0.6 as the overlay's alpha.
                        mFakeView.setAlpha(Float.parseFloat(value.toString()));
                    }
                }
            });
        }

        // A fade still running from an earlier open is cancelled so the new fade starts again from
        // 0.
        if (mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }

        mValueAnimator.start();
    }

    /**
     * Runs when the popup is dismissed. It stops any running fade and hides the overlay, which is
     * kept for reuse.
     */
    private void removeFakeView() {
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        if (mFakeView != null) {
            mFakeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the filter button opens the filter popup.
        if (v == filterView) {
            showFilter();
        }
    }

    @Override
    public void onSearchTextChanged(Editable text) {
        // Searches within the selected tab by passing its ExamInfo, and passes null when text is
        // null.
        mPresenter.search(text == null ? null : text.toString(), examInfos.get(currentPostion));
    }

    @Override
    public void onClickSearchClear(View v) {
        // Setting empty text also fires the TextWatcher, so the current tab's saved query becomes
        // empty too.
        mSearchView.setSearchText("");
    }

    @Override
    public void onAfterSearchTextChanged(Editable text) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the mark status choices from the EXAM_STATUS2 code table, with an "all" item carrying
     * a null value first and then one item per code in table order. Returns null, not an empty
     * list, when the table is null or empty.
     */
    public List<FilterMarkStatus> assembleMarkStatusFilterList() {
        List<CommonCodeItemBean> codeList = SlpDataStoreFactory.getCodeList(CodeTable.EXAM_STATUS2);
        List<FilterMarkStatus> resultList = null;
        if (null != codeList && codeList.size() > 0) {
            resultList = new ArrayList<>();
            FilterMarkStatus filterMarkStatus = new FilterMarkStatus(getString(R.string.slp_te_mark_status_all), null);
            resultList.add(filterMarkStatus);
            for (CommonCodeItemBean codeListBean : codeList) {
                filterMarkStatus = new FilterMarkStatus(codeListBean.getName(), codeListBean.getCode());
                resultList.add(filterMarkStatus);
            }
        }
        return resultList;
    }
}
