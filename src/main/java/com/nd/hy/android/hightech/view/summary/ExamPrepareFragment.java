/*
 * Shows the preparation screen for one exam and lets the user start or continue answering it.
 * Every onResume after afterCreate reloads in two steps. First the exam info is fetched and its
 * test type stored. Then the exam detail is fetched and shown, and the status button's text and
 * enabled state are derived from the info's status. Tapping the button either reopens an existing
 * session or first creates a user exam, then hands off to ExamLauncher. Load errors appear as a
 * toast during pull-to-refresh, or otherwise as a tip layout that retries when tapped.
 */
package com.nd.hy.android.hightech.view.summary;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.model.UserExamData;
import com.nd.hy.android.ele.exam.problem.time.ExamTimeUtils;
import com.nd.hy.android.hightech.ExamLauncher;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.hightech.view.utils.TimeFormatUtil;
import com.nd.hy.android.hightech.view.widget.SwipeRefreshLayoutPlus;
import com.nd.hy.android.problem.extras.task.CancelableTask;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 试题准备页
 */
public class ExamPrepareFragment extends BaseFragment {

    public static final String TAG = ExamPrepareFragment.class.getName();

    private static final String EXAM_ID = "EXAM_ID"; //试卷id

    /**
     * Argument key for the refreshByStatue flag, which changes how a finished unit test is treated
     * in updateExamStatue.
     */
    private static final String EXAM_REFRESH_BY_STATUE = "EXAM_REFRESH_BY_STATUE";

    private PaperPartAdapter paperAdapter;

    private SwipeRefreshLayoutPlus refreshLayout;

    private RecyclerView questionTypeList;

    private TextView statueView;

    private CircularProgressBar statueLoading;

    private RelativeLayout loadingLayout;

    private RelativeLayout tipLayout;

    /**
     * 试卷id
     */
    @Restore(EXAM_ID)
    private String mExamId;

    /**
     * 状态刷新
     */
    @Restore(EXAM_REFRESH_BY_STATUE)
    private boolean mRefreshByStatue;

    /**
     * Test type of the last loaded ExamInfo, compared against TERMTEST and UNITTEST. It is set in
     * doOnNext before the detail request starts, so every later handler sees it.
     */
    private String examType;

    private CancelableTask task;

    /**
     * Last non-null detail from loadExam. onUserExamLoaded writes the new user exam data and
     * session id into it before launching, and enterExam passes it as is.
     */
    private ExamDetail examDetail;

    /**
     * Guards onResume so that loading starts only once afterCreate has bound the view fields.
     */
    private boolean initialized;

    /**
     * Last non-null ExamInfo. It supplies the status, exam and report session ids, title, course
     * and dates to the rest of the screen.
     */
    private ExamInfo examInfo;

    /**
     * 创建试题准备页实例
     *
     * @param examId 试卷id
     * @return 试题准备页实例
     */
    public static ExamPrepareFragment newInstance(String examId, boolean refreshByStatue) {
        // Both values go into the fragment arguments under the same keys that the @Restore fields
        // declare.
        return (ExamPrepareFragment) FragmentArgsBuilder
                .with(new ExamPrepareFragment())
                .putString(EXAM_ID, examId)
                .putBoolean(EXAM_REFRESH_BY_STATUE, refreshByStatue)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_exam_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            showStatueLoading();
            // Reloading on every resume, not only on creation, refreshes the status after
            // returning from the answering or report page. false routes load errors to the tip
            // layout instead of a toast.
            loadExam(false);
        }
    }

    private void initViews() {

        loadingLayout = findViewById(R.id.rl_loading);

        tipLayout = findViewById(R.id.rl_tip);

        refreshLayout = findViewById(R.id.srl_prepare);

        questionTypeList = findViewById(R.id.rv_question_type);

        statueView = findViewById(R.id.tv_exam_statue);

        statueLoading = findViewById(R.id.pb_exam_statue_loading);

        statueView.setOnClickListener(v -> onStatueClick(v));

        // Pull-to-refresh loads with toast errors, so the current content stays visible if the
        // request fails.
        refreshLayout.setOnRefreshListener(() -> startRefresh());

        questionTypeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        refreshLayout.setColorSchemeResources(R.color.hyhts_pull_refresh_color_1,
                R.color.hyhts_pull_refresh_color_2);

    }

    /**
     * 响应进入答题
     *
     * @param v 视图
     */
    private void onStatueClick(View v) {
        startExam(examDetail);
    }

    final void startRefresh() {
        // Cleared again by onExamDetailLoaded or showError.
        refreshLayout.setRefreshing(true);
        loadExam(true);
    }

    //----------------------------------load exam detail--------------------------------------------

    private void loadExam(boolean isShowErrorByToast) {
        // Makes two chained requests: the detail is requested only when the info is non-null.
        // isShowErrorByToast is captured for both result handlers.
        getHightechDataService().getHighTechApi().getExamInfo(mExamId)
                .compose(getSchedulerTransformer())
                .doOnNext(new Action1<ExamInfo>() {
                    @Override
                    public void call(ExamInfo examInfo) {
                        // Runs as a side effect before flatMap, storing the info and test type on
                        // the fragment for the later handlers. A null info leaves the previous
                        // values in place.
                        onExamInfoLoaded(examInfo);
                    }

                    public void onExamInfoLoaded(ExamInfo examInfo) {
                        if (examInfo != null) {
                            ExamPrepareFragment.this.examInfo = examInfo;
                            examType = ExamPrepareFragment.this.examInfo.getTestType();

                        }
                    }
                })
                .flatMap(new Func1<Object, Observable<ExamDetail>>() {
                    @Override
                    public Observable<ExamDetail> call(Object mNotify) {
                        // The value is cast back to ExamInfo. A null info becomes
                        // Observable.just(null), which onExamDetailLoaded reports as a data error
                        // without a second request.
                        return fetchExamDetail((ExamInfo) mNotify);
                    }

                    public Observable<ExamDetail> fetchExamDetail(ExamInfo examInfo) {
                        return null == examInfo ? Observable.just(null) : getExamDataService().getExamApi().getExamDetail(mExamId);
                    }
                })
                .compose(getSchedulerTransformer())
                .subscribe(detail -> onExamDetailLoaded(isShowErrorByToast, detail),
                        throwable -> onExamLoadError(isShowErrorByToast, throwable));
    }

    private void onExamDetailLoaded(boolean isShowErrorByToast, ExamDetail examDetail) {

        // Made visible again because tip-mode errors in showError hide it.
        refreshLayout.setVisibility(View.VISIBLE);

        refreshLayout.setRefreshing(false);

        statueLoading.setVisibility(View.GONE);

        if (examDetail != null) {
            this.examDetail = examDetail;

            showExamDetail(examDetail);

        } else {

            // Also reached when the info was null, since the detail is then null too.
            showErrorById(R.string.hyhts_data_error, isShowErrorByToast);
        }
    }

    private void onExamLoadError(boolean isShowErrorByToast, Throwable throwable) {
        showError(throwable.getMessage(), isShowErrorByToast);
    }

    private void showExamDetail(ExamDetail examDetail) {

        // Hides the initial loading view and any earlier tip, so a successful retry replaces the
        // error view.
        loadingLayout.setVisibility(View.GONE);

        tipLayout.setVisibility(View.GONE);
        //路由跳转进来没有报告id，判断显示报告要使用详情接口返回的报告id
        switch (examType) {
            // Term tests show start and end times in place of a score.
            case "TERMTEST":
                //显示考试起始时间
                showExamTime(examInfo.getStartDate(), examInfo.getEndDate());
                break;

            // A unit test offers the report button only once a report session id exists.
            case "UNITTEST":
                //已经提交了试卷(提交,已评卷,已出报告)可以看报告
                if (!TextUtils.isEmpty(examInfo.getReportSessionId())) {
                    showReport();
                }
                break;

            default:
                break;
        }
        // Without user exam data, the list keeps whatever adapter it had before.
        UserExamData userExamData = examDetail.getUserExamData();
        if (userExamData != null) {

            paperAdapter = new PaperPartAdapter(userExamData.getPaper().getPaperParts(), getActivity());
            questionTypeList.setAdapter(paperAdapter);
        }
        // The button state comes from the info's status, not from anything in the detail.
        updateExamStatue(examInfo.getStatus());
    }

    //如果是期末考则以开始时间结束时间代替得分
    private void showExamTime(String beginTime, String endTime) {
        RelativeLayout mLinearLayout = findViewById(R.id.ll_time);
        mLinearLayout.setVisibility(View.VISIBLE);
        TextView timeTextView = findViewById(R.id.tv_start_time);
        TextView scoreTextView = findViewById(R.id.tv_end_time);
        timeTextView.setText(TimeFormatUtil.format(getContext(), beginTime, ExamTimeUtils.getServerTime()));
        // Both times are formatted against the same server time from ExamTimeUtils.
        scoreTextView.setText(TimeFormatUtil.format(getContext(), endTime, ExamTimeUtils.getServerTime()));
    }

    /**
     * 显示报告按钮
     */
    private void showReport() {
        TextView tvReport = findViewById(R.id.tv_exam_report);
        tvReport.setVisibility(View.VISIBLE);
        // Enabled explicitly so the click listener below can fire.
        tvReport.setEnabled(true);
        tvReport.setText(R.string.hyhts_view_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title and the course are URL-encoded before they go into the query. The
                // other values are inserted as they are.
                String encoderExamTitle = ProtocolUtils.URLEncoder(examInfo.getTitle());
                // Logs the encoded title next to its decoded form so the two can be compared.
                LogUtil.log("encoderExamTitle: %1$s; decoderExamTitle: %2$s ", encoderExamTitle,
                        ProtocolUtils.URLDecoder(encoderExamTitle));
                // Positional arguments fill test_type, examId, course, examName and session_id in
                // that order. The report session id, not the exam session id, becomes session_id.
                String pageUri = String.format("cmp://com.nd.sdp.component.slp-student-android/report?test_type=%1$s&examId=%2$s&course=%3$s&examName=%4$s&session_id=%5$s",
                        //考试类型
                        examType,
                        //考试试卷id
                        mExamId,
                        //课程名称
                        ProtocolUtils.URLEncoder(examInfo.getCourse()),
                        //试卷名称
                        encoderExamTitle,
                        //考试过程id
                        examInfo.getReportSessionId());
                LogUtil.log("pageUri: " + pageUri);
                AppFactory.instance().goPage(getContext(), pageUri);
            }
        });
    }

    //--------------------------------- submit and create user exam-------------------------------------

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels and drops any pending task when the fragment detaches.
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void updateExamStatue(String examStatue) {
        LogUtil.log("examStatue :" + examStatue);
        // 0 means the text is left unchanged. Only the Ready branch sets a string and enables the
        // button.
        int examStatueStringId = 0;
        boolean isEnable = false;
        // 单元测试非状态刷新进入时，已出报告仍按准备状态处理
        if ("UNITTEST".equals(examType)
                && !mRefreshByStatue
                && "ReportCompleted".equals(examStatue)) {
            // Example: a UNITTEST with refreshByStatue false and status ReportCompleted is handled
            // as Ready, so the button offers start or continue. With refreshByStatue true it falls
            // into the REFRESH_SUMMARY branch instead.
            examStatue = "Ready";
        }
        switch (examStatue) {
            case "Ready"://准备
                // 继续作答状态
                if (canContinueExam()) {
                    examStatueStringId = R.string.hyhts_continue;
                    isEnable = true;
                } else {
                    examStatueStringId = R.string.hyhts_start;
                    isEnable = true;
                }
                break;
            case "Submit"://提交
            case "Marked"://已评卷
            case "ReportCompleted"://出报告
                // Submitted, marked and reported exams leave the text unchanged and the button
                // disabled, and post REFRESH_SUMMARY on the event bus.
                EventBus.post("REFRESH_SUMMARY");
                break;
            case "UnjoinAndFinished"://未参加且已结束
                // Passing false shows the message in the tip layout rather than as a toast.
                showErrorById(R.string.hyhts_finished, false);
                break;

            default:
                //未知状态统一显示状态错误
                showErrorById(R.string.hyhts_statue_error, false);
                break;
        }
        //校验状态文本
        if (examStatueStringId > 0) {
            // Any other status keeps the text from before. After showStatueLoading that text is
            // empty.
            statueView.setText(examStatueStringId);
        }
        //校验其它状态
        setStatueEnabled(isEnable);
    }

    /**
     * 点击提示重新加载
     *
     * @param v 视图
     */
    private void onTipClick(View v) {
        // Retries with tip-mode errors, so a repeated failure keeps the tip visible. Unlike
        // onResume, it does not show the status spinner first.
        loadExam(false);
    }


    /**
     * 校验是否可以继续作答（如曾经作答过，状态时对）
     *
     * @return true允许作答 false不允许
     */

    private boolean canContinueExam() {
        // Example: status Ready with an empty exam session id returns false, so startExam creates
        // a user exam instead of continuing one.
        return null != examInfo
                && "Ready".equals(examInfo.getStatus())
                && !TextUtils.isEmpty(examInfo.getExamSessionId());
    }

    private void startExam(ExamDetail examDetail) {
        // These early returns leave the button enabled, so the user can tap again.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!NetStateManager.isNetworkAvailable()) {
            //网络校验
            showToastRes(R.string.hyhts_network_error);
            return;
        }

        //防止二次点击,当再次显示该状态时，重置控件状态
        setStatueEnabled(false);

        // Continuing reuses the held detail directly. A fresh start must first create a user exam
        // to get a session.
        if (canContinueExam()) {//继续作答
            enterExam();
        } else {//判断是否需要创建试卷
            fetchUserExam();
        }

    }

    private void fetchUserExam() {
        // Clears the button text and shows the spinner until onUserExamLoaded or onUserExamError.
        showStatueLoading();
        //需要创建试卷
        getExamDataService()
                .getExamApi()
                .createUserExam(mExamId).compose(getSchedulerTransformer())
                .subscribe(userExam -> onUserExamLoaded(userExam), throwable -> onUserExamError(throwable));
    }

    private void onUserExamLoaded(UserExam userExam) {

        if (userExam != null) {
            // The new user exam data and session id are written into the held detail so
            // ExamLauncher receives them. Unit tests also post REFRESH_CENTER_LIST before the
            // launch.
            examDetail.setUserExamData(userExam.getUserExamData());
            examDetail.setSessionId(userExam.getSessionId());
            if ("UNITTEST".equals(examType)) {
                EventBus.post("REFRESH_CENTER_LIST");
            }
            // 1: 新进入答题
            ExamLauncher.start(getContext(),
                    ExamLauncher.buildParams(examDetail,
                            1,
                            examType.equals("TERMTEST")));
        } else {
            // A null user exam re-enables the button and recomputes its text from the last known
            // status.
            showToastRes(R.string.hyhts_statue_error);
            setStatueEnabled(true);
            updateExamStatue(examInfo.getStatus());
        }
    }

    private void onUserExamError(Throwable throwable) {
        //失败后处理
        setStatueEnabled(true);
        // Restores the button from the last known status before showing the error message.
        updateExamStatue(examInfo.getStatus());
        showToast(throwable.getMessage());
    }

    /**
     * 进入答题页面（继续作答）
     */
    private void enterExam() {
        // Mode 2 continues an existing session, while onUserExamLoaded uses 1 for a new one. The
        // third argument is true only for TERMTEST.
        ExamLauncher.start(getContext(), ExamLauncher.buildParams(examDetail, 2,
                examType.equals("TERMTEST")));
    }


    //----------------------------------tip showing--------------------------------------------

    private void showErrorById(int hyHtsDataError, boolean isShowErrorByToast) {
        showError(getString(hyHtsDataError), isShowErrorByToast);
    }

    private void showError(String message, boolean isShowErrorByToast) {

        // Stops both progress indicators whichever way the message is shown.
        refreshLayout.setRefreshing(false);

        statueLoading.setVisibility(View.GONE);

        // In toast mode the existing content stays on screen. In tip mode the content and loading
        // views are replaced by the tip.
        if (isShowErrorByToast) {
            showToast(message);
        } else {

            refreshLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.GONE);

            tipLayout.setVisibility(View.VISIBLE);

            // The tip becomes a retry button that calls loadExam again.
            tipLayout.setOnClickListener(v -> onTipClick(v));

            TextView tipContent = findViewById(R.id.tv_tip);

            tipContent.setText(message);
            tipContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hyhts_ic_error, 0, 0);
        }
    }

    private void setStatueEnabled(boolean isEnable) {
        statueView.setEnabled(isEnable);
        // Also hides the spinner, so every path that re-enables or disables the button ends the
        // loading state.
        statueLoading.setVisibility(View.GONE);
    }

    private void showStatueLoading() {
        // The text stays empty until updateExamStatue sets it, which only the Ready branch does.
        statueView.setText("");
        statueLoading.setVisibility(View.VISIBLE);
    }

}
