/*
 * Exam center screen: a tab strip and pager with one page for each visible test type fetched from
 * the server. afterCreate binds the views, registers a server-time source with ServerTimeService,
 * then runs checkTimeAndLoad. That method checks the network, syncs server time when needed and
 * only then loads the test types. The titles and values lists, filled in parallel, feed the pager
 * adapter and pick the opening page. Every failure path ends in showError, and tapping the tip it
 * shows reruns checkTimeAndLoad; onDestroy releases the server-time service.
 */
package com.nd.hy.android.hightech.view.center;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.problem.time.IGetServerTime;
import com.nd.hy.android.ele.exam.problem.time.ServerTimeService;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.hightech.view.widget.SlidingTabLayout;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ExamCenterFragment extends BaseFragment {

    /**
     * Restored under the same key newInstance writes; when true, the header gets a back button
     * that finishes the host activity.
     */
    @Restore("EXAM_CENTER_SHOW_BACK_BTN")
    private boolean mIsShowBack;

    /**
     * Code of the test type whose tab opens first; null means the first tab.
     */
    @Restore("EXAM_TSET_TYPE")
    private String mExamListType;

    private static final String SHOW_BACK_BTN = "EXAM_CENTER_SHOW_BACK_BTN";
    private static final String EXAM_TYPE = "EXAM_TSET_TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_exam_center;
    }

    public static ExamCenterFragment newInstance(boolean isShowBack, String examListType) {
        return (ExamCenterFragment) FragmentArgsBuilder.with(new ExamCenterFragment()).put(SHOW_BACK_BTN, isShowBack)
                .put(EXAM_TYPE, examListType)
                .build();
    }

    private SimpleHeader header;
    private RelativeLayout loadingLayout;
    private RelativeLayout tipLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Tab labels and test-type codes, kept index for index, so titles.get(i) names the page whose
     * type is values.get(i). Both stay null until a load finds visible test types.
     */
    private List<String> titles;
    private List<String> values;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initServerTime();
        checkTimeAndLoad();
    }

    private void initServerTime() {
        // Registers how the service obtains server time: a call through the exam API. It is
        // released again in onDestroy.
        ServerTimeService.initServerTime(getContext(), new IGetServerTime() {
            @Override
            public long getServerTime() {
                return getExamDataService().getExamApi().getServerTime();
            }
        });

    }

    @Override
    public void onDestroy() {
        ServerTimeService.release();
        super.onDestroy();
    }

    private void initViews() {
        header = (SimpleHeader) findViewById(R.id.sh_header);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_pager_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_exam_list);

        header.setCenterText(R.string.hyhts_exam_center);
        if (mIsShowBack) {
            header.bindLeftView(R.drawable.hyhts_ic_header_back_selector, null, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // Retry: the tip is tapped, so it is swapped for the loading view and the whole
        // check-and-load sequence runs again.
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);

                checkTimeAndLoad();
            }
        });
    }

    private void checkTimeAndLoad() {
        if (!NetStateManager.isNetworkAvailable()) {
            showError(getString(R.string.hyhts_network_error));
            return;
        }
        // The exam list needs the server time, so sync it first if that has not happened yet
        if (!ServerTimeService.hasInit()) {
            new ServerTimeService.SyncTask(new ServerTimeService.SyncTask.OnGetServerTimeListener() {
                @Override
                public void onGetServerTimeSuccess(Long serverTime) {
                    // A non-positive time counts as a failed sync, so no test types load.
                    if (serverTime > 0) {
                        loadTestTypes();
                    }else{
                        showError(getString(R.string.hyhts_server_un_know_error));
                    }
                }

                @Override
                public void onGetServerTimeFail(Throwable throwable) {
                    showError(getString(R.string.hyhts_server_un_know_error));
                }
            }).start();
        } else {
            loadTestTypes();
        }
    }

    private void loadTestTypes() {
        getHightechDataService().getHighTechApi()
                .getHighTechCodes()
                .compose(this.<List<HighTechCode>>getSchedulerTransformer())
                .subscribe(new Action1<List<HighTechCode>>() {
                    @Override
                    public void call(List<HighTechCode> highTechCodes) {
                        // A null list is a service error. Otherwise only the first code of type
                        // test_type is used. showViewPager runs even if none matched, and there
                        // empty titles turn into an error.
                        if (highTechCodes != null) {
                            for (HighTechCode code : highTechCodes) {
                                if ("test_type".equals(code.getCodeType())) {
                                    List<HighTechCode.CodeItem> testType = code.getItems();
                                    if (testType != null && !testType.isEmpty()) {
                                        setTestTypes(testType);
                                    }
                                    break;
                                }
                            }
                            showViewPager();
                        } else {
                            showError(getString(R.string.hyhts_service_error));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Rebuilds titles and values from scratch, skipping hidden items; for example, items A, B
     * (hidden) and C give tabs A and C, with codes at indexes 0 and 1.
     */
    private void setTestTypes(List<HighTechCode.CodeItem> testTypes) {
        if (testTypes != null) {
            titles = new ArrayList<>();
            values = new ArrayList<>();
            for (HighTechCode.CodeItem item : testTypes) {
                // Hidden items get no tab
                if (!item.isHidden()) {
                    titles.add(item.getName());
                    values.add(item.getCode());
                }
            }
        }
    }

    private void showViewPager() {
        if (titles == null || titles.isEmpty()) {
            showError(getString(R.string.hyhts_service_error));
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
        // Each page lists the exams of its type; values also maps the requested type to a page.
        ExamCenterPagerAdapter viewPagerAdapter = new ExamCenterPagerAdapter(getChildFragmentManager(), titles, values);
        viewPager.setAdapter(viewPagerAdapter);
        // Opens on the tab whose code equals the requested type; for values [A, C] and type C this
        // selects index 1.
        viewPager.setCurrentItem(
                mExamListType == null ? 0 : values.indexOf(mExamListType));
        setupTabs();
    }

    /**
     * Styles each tab from the title-tab layout with a primary-colour indicator and even widths,
     * then attaches the strip to the pager.
     */
    private void setupTabs() {
        tabLayout.setTabViewResources(R.layout.hyhts_include_exam_center_title_tab, R.id.tv_tab);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.hyhts_color_primary));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setTabStripMatchText(false, R.id.tv_tab);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Used for every failure: hides loading and shows the tip with msg and an error icon above it.
     * The tip is also the retry control set up in initViews.
     */
    private void showError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        TextView tipContent = (TextView) findViewById(R.id.tv_tip);
        tipContent.setText(msg);
        tipContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hyhts_ic_error, 0, 0);
    }


}
