/*
 * Hosts three tab pages in a ViewPager with a sliding tab strip: knowledge map, problem finding,
 * and report analysis, in that order. The launching intent supplies a sub page id and a back flag,
 * which initData reads before initComponent builds the pages. When a sub page id arrives, that id
 * is passed to the problem-finding page and the pager opens on it. As an ActivityBridge, the
 * activity owns one loading dialog. The dialog is created in onCreate, and onDestroy dismisses and
 * releases it, so later show or hide calls do nothing.
 */
package com.nd.sdp.component.slp.student.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.ActivityBridge;
import com.nd.sdp.component.slp.student.view.adapter.BaseFragmentPagerAdapter;
import com.nd.sdp.component.slp.student.view.fragment.ChaYouJianDuanFragment;
import com.nd.sdp.component.slp.student.view.fragment.KnowledgeMapHomeFragment;
import com.nd.sdp.component.slp.student.view.fragment.ReportAnalysisFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习分析
 */
public class AnalysisActivity extends FragmentActivity implements ActivityBridge {

    private static final String TAG = AnalysisActivity.class.getSimpleName();
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private ChaYouJianDuanFragment mFragmentFindProblemEnhance;//查尤检端
    private KnowledgeMapHomeFragment mFragmentKnowledgeMap;//知识地图
    private ReportAnalysisFragment mFragmentReportAnalysis;//报告分析
    private List mFragmentList;
    private Dialog mProgressDialog;
    private TabLayout mTabLayout;

    private String[] pageIds = new String[]{"knowledge_map", "find", "report_view"};

    public static final String PAGE_ID = "page_id";
    public static final String SUB_PAGE_ID = "sub_page_id";
    public static final String NEED_BACK = "need_back";
    private String subPageId;
    private boolean needBack;

    /**
     * Packs the three extras into an Intent for this activity; initData reads back only
     * SUB_PAGE_ID and NEED_BACK.
     */
    public static Intent getIntent(Context context, String pageId, String subPageId, boolean needBack) {
        Intent intent = new Intent(context, AnalysisActivity.class);
        intent.putExtra(PAGE_ID, pageId);
        intent.putExtra(SUB_PAGE_ID, subPageId);
        intent.putExtra(NEED_BACK, needBack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // Must run before initComponent, because the problem-finding fragment and the initial tab
        // choice both depend on subPageId.
        initData();

        // The dialog exists before any fragment is attached, so progress requests made while pages
        // start up reach a live dialog.
        mProgressDialog = DialogUtils.createLoadingDialog(this);

        initComponent();
    }

    private void initData() {
        Intent intent = getIntent();
        subPageId = intent.getStringExtra(SUB_PAGE_ID);
        // Defaults to false when the extra was not supplied.
        needBack = intent.getBooleanExtra(NEED_BACK, false);
    }

    public void initComponent() {
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.stl_tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentList = new ArrayList();

        // On a fresh instance all three fields are null, so each onCreate builds new fragments;
        // the order in which they are added fixes tab positions 0, 1 and 2.
        if (mFragmentKnowledgeMap == null) {
            mFragmentKnowledgeMap = new KnowledgeMapHomeFragment();
        }
        if (mFragmentFindProblemEnhance == null) {
            mFragmentFindProblemEnhance = ChaYouJianDuanFragment.newInstance(subPageId);
        }
        if (mFragmentReportAnalysis == null) {
            mFragmentReportAnalysis = new ReportAnalysisFragment();
        }
        mFragmentList.add(mFragmentKnowledgeMap);
        mFragmentList.add(mFragmentFindProblemEnhance);
        mFragmentList.add(mFragmentReportAnalysis);

        // Titles are added in the same order as mFragmentList, so index 1 in both lists names the
        // problem-finding page.
        List titleList = new ArrayList();
        titleList.add(this.getString(R.string.slp_student_knowledge_map));
        titleList.add(this.getString(R.string.slp_student_find_problem_enhance));
        titleList.add(this.getString(R.string.slp_student_report_analysis));

        // The limit equals the page count, which is 3, so every page stays in memory and switching
        // tabs does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titleList));
        mSlidingTabLayout.setDistributeEvenly(false);
        mSlidingTabLayout.setCustomTabView(R.layout.slp_stu_item_paper_sliding_tab, R.id.tv_tab_sliding, R.id.iv_indicate);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.slp_main_color));
        mSlidingTabLayout.setViewPager(mViewPager);

        // Any non-null id, even an empty string, selects index 1, the problem-finding page that
        // received subPageId.
        if (subPageId != null) {
            mViewPager.setCurrentItem(1);
        }
    }


    @Override
    public void showProgress(int stringRes) {
        if (mProgressDialog == null) {
            return;
        }
        Log.d(TAG, "Show progress dialog ");
        if (mProgressDialog.isShowing()) {
            Log.d(TAG, "Progress dialog is showing. ");
            return;
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog == null) {
            return;
        }
        Log.d(TAG, "Hide progress dialog. ");
        mProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy ");
        // The dialog is dismissed before the reference is dropped, so it is not left showing over
        // a destroyed window. Nulling the field turns any later bridge call into a no-op.
        hideProgress();
        mProgressDialog = null;
    }
}
