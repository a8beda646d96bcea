/*
 * Shows a pull-to-refresh list of recommended unit exams for one knowledge point. `afterCreate`
 * builds the views and calls `refreshData`, which checks the network and then runs `loadExamList`.
 * That method first fetches the grade, course, exam_status and unit_exam_status code tables and
 * stores them in `codeItemsMap`, then requests the exams for `mKnowledge`. `showExamList` gives
 * the codes to the adapter, stamps each exam with `mCourse` and redraws; `handleError` shows the
 * failure instead. A REFRESH_CENTER_LIST event only sets `needsRefresh`, so the reload waits for
 * the next `onResume`.
 */
package com.nd.hy.android.hightech.view.unit;

import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.hightech.view.center.ExamListAdapter;
import com.nd.hy.android.hightech.view.summary.ExamSummaryActivity;
import com.nd.hy.android.hightech.view.widget.SwipeRefreshLayoutPlus;
import com.nd.hy.android.hightech.view.widget.WrapperAdapter;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RecommendUnitTestFragment extends BaseFragment {

    private SimpleHeader header;


    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_recommend_unit;
    }

    @Restore("KNOWLEDGE")
    private String mKnowledge;

    @Restore("COURSE")
    private String mCourse;


    public static RecommendUnitTestFragment newInstance(String knowledge, String course) {
        return (RecommendUnitTestFragment) FragmentArgsBuilder.with(new RecommendUnitTestFragment())
                .putString("KNOWLEDGE", knowledge)
                .putString("COURSE", course)
                .build();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // `initViews` must run first, because `refreshData` and `checkNetwork` use `refreshLayout`
        // and `examListData`, which it assigns.
        initViews();
        refreshData();
    }


    private SwipeRefreshLayoutPlus refreshLayout;
    private RecyclerView examList;
    private WrapperAdapter examAdapter;
    private RelativeLayout loadingLayout;
    private RelativeLayout tipLayout;
    private ExamListAdapter examListData;

    private void initViews() {

        header = findViewById(R.id.sh_header);
        header.setCenterText(R.string.hyhts_recommend_unit);
        header.bindLeftView(R.drawable.hyhts_ic_header_back_selector, null, this::onBackClick);

        loadingLayout = findViewById(R.id.rl_loading);

        tipLayout = findViewById(R.id.rl_tip);

        refreshLayout = findViewById(R.id.srl_container);
        examList = findViewById(R.id.rv_exam_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        examList.setLayoutManager(mLinearLayoutManager);
        // Item clicks go to `onItemClick`. This adapter holds the data, while the `WrapperAdapter`
        // around it is what the `RecyclerView` shows and what gets notified.
        examListData = new ExamListAdapter(getContext(),this::onItemClick,"UNITTEST");
        examAdapter = new WrapperAdapter(mLinearLayoutManager,examListData);
        examList.setAdapter(examAdapter);
        // A pull gesture reruns the same path as the first load.
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setColorSchemeResources(R.color.hyhts_pull_refresh_color_1,
                R.color.hyhts_pull_refresh_color_2);
    }


    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * The spinner is started only when the network check passes; on failure `checkNetwork` has
     * already reset the loading state.
     */
    final void refreshData() {
        if (checkNetwork()) {
            refreshLayout.setRefreshing(true);
            loadExamList();
        }
    }

    /**
     * 检查网络情况
     */
    private boolean checkNetwork() {
        boolean isNetworkAvailable = true;
        if (!NetStateManager.isNetworkAvailable()) {
            resetLoadingState();
            // If items are already shown they stay, and only a toast appears; an empty list is
            // replaced by the error tip.
            if (examListData.getDataCount() > 0) {
                showToastRes(R.string.hyhts_network_error);
            } else {
                showTipById(R.string.hyhts_network_error, R.drawable.hyhts_ic_error);
            }

            isNetworkAvailable = false;
        }
        return isNetworkAvailable;
    }

    private void loadExamList() {
        // Swiping is disabled while the request runs, so a second pull cannot start a parallel
        // load; `resetLoadingState` turns it back on.
        refreshLayout.setEnabled(false);
        // The two requests are chained. `doOnNext` stores the codes before `flatMap` asks for the
        // exams, so `codeItemsMap` is already filled when `showExamList` reads it. The codes value
        // itself is not used by `flatMap`.
        getHightechDataService().getHighTechApi()
                .getHighTechCodes("grade", "course","exam_status","unit_exam_status")
                .compose(this.<List<HighTechCode>>getSchedulerTransformer())
                .doOnNext(new Action1<List<HighTechCode>>() {
                    @Override
                    public void call(List<HighTechCode> codes) {
                        storeCodes(codes);
                    }
                })
                .flatMap(new Func1<List<HighTechCode>, Observable<List<ExamInfo>>>() {
                    @Override
                    public Observable<List<ExamInfo>> call(List<HighTechCode> highTechCodes) {
                        return getHightechDataService().getHighTechApi()
                                .getRecommendUnitExams(mKnowledge);
                    }
                })
                .compose(this.<List<ExamInfo>>getSchedulerTransformer())
                .subscribe(this::showExamList,this::handleError);

    }

    private void handleError(Throwable throwable) {
        // Same rule as the network check: toast when data is visible, full-screen tip with the
        // exception message when the list is empty.
        if(examListData.getDataCount() >0){
            showToast(throwable.getMessage());
        } else {
            showTip(throwable.getMessage(),R.drawable.hyhts_ic_error);
        }
        resetLoadingState();
    }

    private HashMap<String, List<HighTechCode.CodeItem>> codeItemsMap;

    private void storeCodes(List<HighTechCode> highTechCodes) {
        // A new map is built on each load, so stale codes do not survive. A null response leaves
        // it empty, and a repeated code type overwrites the earlier entry.
        codeItemsMap = new HashMap<>();
        if (highTechCodes != null) {
            for (HighTechCode code : highTechCodes) {
                List<HighTechCode.CodeItem> codeItems = code.getItems();
                codeItemsMap.put(code.getCodeType(), codeItems);
            }
        }
    }

    /**
     * Called at the end of every path (success, empty, error, no network), so the spinner and the
     * disabled swipe never stay stuck.
     */
    private void resetLoadingState(){
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        loadingLayout.setVisibility(View.GONE);
    }

    private void showExamList(List<ExamInfo> examInfoList) {
        // On a null or empty result, the old items stay in the adapter, but `showTip` hides the
        // list.
        if (examInfoList != null && !examInfoList.isEmpty()) {
            examListData.setCodeItemsMap(codeItemsMap);
            // The input is non-empty here, so the result is non-null. It may still be empty if
            // every entry was null.
            List<ExamInfo> newExamInfoList = filterByCourse(examInfoList, mCourse);
            examListData.clear();
            examListData.addItems(newExamInfoList);
            examAdapter.notifyDataSetChanged();

            examList.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            showTipById(R.string.hyhts_exam_empty, R.drawable.hyhts_ic_empty);
        }
        resetLoadingState();
    }

    /**
     * If the input is null or empty, returns null. If course is empty, returns the input list
     * itself, nulls included. Otherwise it builds a new list of the non-null items and sets course
     * on each one, which changes the original objects. Example: [a, null, b] with "math" gives [a,
     * b], both with course "math".
     */
    private List<ExamInfo> filterByCourse(List<ExamInfo> examInfoList, String course) {
        List<ExamInfo> examList = null;

        if (examInfoList != null && !examInfoList.isEmpty()) {
            if (!TextUtils.isEmpty(course)) {
                examList = new ArrayList<ExamInfo>();
                for (int index = 0; index < examInfoList.size(); index++) {
                    ExamInfo examInfo = examInfoList.get(index);
                    if (examInfo != null) {
                        examInfo.setCourse(course);
                        examList.add(examInfo);
                    }
                }
            } else {
                examList = examInfoList;
            }
        }

        return examList;
    }

    /**
     * Rapid repeat taps are dropped, and the network is checked before opening anything. The
     * tapped view's tag is read as the `ExamInfo`. An exam with status "UnjoinAndFinished" only
     * shows the finished toast instead of opening the summary screen.
     */
    private void onItemClick(View view) {
        if (!FastClickUtil.isFastDoubleClick()) {
            if (!NetStateManager.isNetworkAvailable()) {
                showToastRes(R.string.hyhts_network_error);
            }else {
                ExamInfo examInfo = (ExamInfo) view.getTag();
                if (examInfo != null) {
                    if ("UnjoinAndFinished".equals(examInfo.getStatus())) {
                        showToastRes(R.string.hyhts_finished);
                    } else{
                        ExamSummaryActivity.start(getContext(), examInfo.getId());
                    }
                }
            }
        }
    }

    private void showTipById(int tipResId, int iconResId) {
        showTip(getString(tipResId), iconResId);
    }

    /**
     * Hides the list and shows the tip layout, with the icon drawn above the text.
     */
    private void showTip(String tip, @DrawableRes int iconResId) {
        examList.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        TextView tipContent = findViewById(R.id.tv_tip);
        tipContent.setText(tip);
        tipContent.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
    }


    /**
     * Set by the refresh event and consumed in `onResume`, so a reload requested while the
     * fragment was in the background runs when it returns.
     */
    private boolean needsRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }


    /**
     * Clearing the sticky event stops it from being delivered again; the actual reload is deferred
     * to `onResume`.
     */
    @ReceiveEvents(name = "REFRESH_CENTER_LIST")
    private void refreshList() {
        EventBus.clearStickyEvents(new String[]{"REFRESH_CENTER_LIST"});
        needsRefresh = true;
    }

}
