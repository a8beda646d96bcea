/*
 * Shows one exam's per-question results in a sticky-header grid inside a pull-to-refresh layout,
 * along with the score and a report button. loadData fetches the exam info and then the exam
 * detail. showExamDetail flattens the paper's question ids and, for the statuses Submit, Marked
 * and ReportCompleted, also requests the answer results. buildScoreArray then keys those results
 * by each question's position in the flattened id list. mScoreModel (2 tested by isModeMarked, 3
 * by isModeCompleted) decides whether the score shows, how answers are rated and what the report
 * button says; updateStatusView reassigns it and reloads when it does not suit the exam status.
 * Failures appear either as a toast or as a tip panel that retries when tapped.
 */
package com.nd.hy.android.hightech.view.summary;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.AnswerScoreInfo;
import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.ele.android.hightech.problem.manager.AnswerStatusConverter;
import com.nd.ele.android.hightech.problem.util.NumberUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Logger;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.Paper;
import com.nd.hy.android.ele.exam.data.model.UserExamData;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;
import com.nd.hy.android.hightech.ExamNavigator;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExamScoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String CLASS_NAME = ExamScoreFragment.class.getName();

    @Restore("EXAM_ID")
    private String mExamId;

    private TextView     scoreView;
    private TextView     reportButton;
    private StickyGridHeadersGridView paperPartGrid;
    private ExamScoreAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout tipLayout;

    /**
     * Passed to the adapter with the score array; parseQuestionIds swaps this reference for the
     * paper's own part list whenever a paper is present.
     */
    private List<Paper.PaperPart> paperParts   = new ArrayList<>();
    /**
     * Question ids of all parts flattened in paper order, each with the part after its last
     * underscore removed; a question's index here is its key in the score array.
     */
    private List<String>          questionIds  = new ArrayList<>();
    /**
     * Copied from the exam info; calcAnswerResult treats every answer as done when it is TERMTEST,
     * and the report URI carries it as test_type.
     */
    private String                testType;

    /**
     * Starts as the model given to newInstance; updateStatusView may overwrite it with 2 or 3
     * before reloading.
     */
    @Restore("EXAM_SCORE_MODEL")
    private int mScoreModel;
    /**
     * Latest non-null exam info; status, title, course and report session id are all read from it
     * after the first load.
     */
    private ExamInfo elExamInfo;
    /**
     * Last non-null detail, kept so later answer-result callbacks and gotoAnalysis can use it.
     */
    private ExamDetail examDetail;

    /**
     * ExamSummaryFragment calls this with model 2 for Submit/Marked and with 3 for
     * ReportCompleted.
     */
    public static ExamScoreFragment newInstance(String examId, int model) {
        return (ExamScoreFragment) FragmentArgsBuilder.with(new ExamScoreFragment()).putString("EXAM_ID", examId).putInt("EXAM_SCORE_MODEL", model).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_exam_score;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be bound before loadData, because its callbacks write to them.
        initViews();
        loadData(false);
    }

    private void initViews() {

        loadingLayout = findViewById(R.id.rl_loading);
        tipLayout = findViewById(R.id.rl_tip);
        scoreView = findViewById(R.id.tv_score);
        refreshLayout = findViewById(R.id.srl_paper_part);
        paperPartGrid = findViewById(R.id.gv_paper_part);
        reportButton = findViewById(R.id.tv_exam_report);

        reportButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ExamScoreAdapter(getActivity(), this);
        paperPartGrid.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.hyhts_pull_refresh_color_1,
                R.color.hyhts_pull_refresh_color_2);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * The flag is true only for pull-to-refresh: errors then become a toast over the current
     * content; otherwise they replace the content with the tip panel. A null exam info flows on as
     * a null detail and ends in the data-error message.
     */
    private void loadData(final boolean isShowErrorByToast) {

        getHightechDataService().getHighTechApi().getExamInfo(mExamId).compose(this.<ExamInfo>getSchedulerTransformer())
                .doOnNext(new Action1<ExamInfo>() {
                    @Override
                    public void call(ExamInfo examInfo) {

                        handleExamInfo(examInfo);
                    }

                    public void handleExamInfo(ExamInfo examInfo) {

                        if (examInfo != null) {
                            elExamInfo = examInfo;
                            testType = elExamInfo.getTestType();
                            // ExamSummaryFragment receives this event and enables its try-again
                            // header button.
                            if ("ReportCompleted".equals(examInfo.getStatus())) {
                                EventBus.post("ENABLE_TRY_AGAIN");
                            }
                        }
                    }
                })
                .flatMap(new Func1<ExamInfo, Observable<ExamDetail>>() {
                    @Override
                    public Observable<ExamDetail> call(ExamInfo examInfo) {

                        return fetchExamDetail(examInfo);
                    }

                    public Observable<ExamDetail> fetchExamDetail(ExamInfo examInfo) {

                        if (examInfo != null) {
                            return getExamDataService().getExamApi().getExamDetail(mExamId);
                        }
                        // Emits null instead of ending empty, so the subscriber still runs and
                        // reports the data error.
                        return Observable.just(null);
                    }
                })
                .compose(this.<ExamDetail>getSchedulerTransformer())
                .subscribe(

                        new Action1<ExamDetail>() {
                            @Override
                            public void call(ExamDetail examDetail) {

                                onExamDetailLoaded(isShowErrorByToast, examDetail);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                onLoadError(isShowErrorByToast, throwable);
                            }
                        });

    }

    private void onExamDetailLoaded(boolean isShowErrorByToast, ExamDetail examDetail) {

        // The response can arrive after the fragment is detached; getString and the views must not
        // be touched then.
        if (isAdded()) {
            if (examDetail != null) {
                this.examDetail = examDetail;
                showExamDetail(examDetail, isShowErrorByToast);

            } else {
                showErrorById(R.string.hyhts_data_error, isShowErrorByToast);
            }
        }
    }

    final void onLoadError(boolean isShowErrorByToast, Throwable throwable) {

        showError(throwable.getMessage(), isShowErrorByToast);
    }

    private void showExamDetail(ExamDetail examDetail, boolean isShowErrorByToast) {

        // The score is shown only in completed mode, passed through NumberUtil.format with 2; in
        // every other mode it is hidden.
        UserExamData userExamData = examDetail.getUserExamData();
        if (userExamData != null) {
            if (isModeCompleted()) {
                scoreView.setVisibility(View.VISIBLE);
                scoreView.setText(getString(R.string.hyhts_score, NumberUtil.format(userExamData.getScore(), 2)));
            } else {
                scoreView.setVisibility(View.GONE);
            }
            parseQuestionIds(userExamData);
            if (questionIds == null) {
                return;
            }
        }

        // For the three listed statuses, answer results load asynchronously. The showResult call
        // below still runs at once with null results, so the grid shows the parts first and gets
        // filled in when onAnswerResultsLoaded calls showResult again.
        String status = elExamInfo.getStatus();
        switch (status) {
            case "Submit":
            case "Marked":
            case "ReportCompleted":
                ExamDataLayerHelper.INSTANCE.getProblemService().getAnswerResults(examDetail.getExamId(), examDetail.getSessionId(), questionIds)
                        .compose(this.<List<AnswerResultInfo>>getSchedulerTransformer())
                        .subscribe(
                                new Action1<List<AnswerResultInfo>>() {
                                    @Override
                                    public void call(List<AnswerResultInfo> answerResultInfoList) {

                                        onAnswerResultsLoaded(isShowErrorByToast, answerResultInfoList);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                        onAnswerResultsError(isShowErrorByToast, throwable);
                                    }
                                });

                break;
        }

        showResult(examDetail, null);
    }

    private void onAnswerResultsLoaded(boolean isShowErrorByToast, List answerResultInfoList) {

        if (!isAdded()) {
            return;
        }
        // Results are paired with the detail saved in loadData, not one passed along with the
        // results.
        if (answerResultInfoList != null) {
            showResult(examDetail, answerResultInfoList);
        } else {
            showErrorById(R.string.hyhts_data_error, isShowErrorByToast);
        }
    }

    private void onAnswerResultsError(boolean isShowErrorByToast, Throwable throwable) {

        if (!isAdded()) {
            return;
        }
        showErrorById(R.string.hyhts_data_error, isShowErrorByToast);
    }

    /**
     * Example: "q7_2" becomes "q7". Every id needs an underscore: without one, lastIndexOf gives
     * -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private void parseQuestionIds(UserExamData userExamData) {

        if (userExamData != null) {
            // Cleared first so that a refresh does not append duplicates; if the paper is null,
            // both lists stay empty.
            questionIds.clear();
            paperParts.clear();
            Paper paper = userExamData.getPaper();
            if (paper != null) {
                paperParts = paper.getPaperParts();
                for (Paper.PaperPart paperPart : paper.getPaperParts()) {
                    List<String> partQuestionIds = paperPart.getQuestionIds();
                    for (int i = 0; i < partQuestionIds.size(); i++) {
                        String questionIdStr = partQuestionIds.get(i);
                        int last = questionIdStr.lastIndexOf("_");
                        String idStr = questionIdStr.substring(0, last);
                        questionIds.add(idStr);
                    }
                }
            }
        }
    }

    private void showResult(ExamDetail examDetail, List<AnswerResultInfo> answerResultInfoList) {

        // Stops the refresh spinner and swaps the loading panel for the grid before the adapter is
        // filled.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        // May change mScoreModel and start another load when the status does not match the current
        // mode.
        updateStatusView(elExamInfo.getStatus());
        UserExamData userExamData = examDetail.getUserExamData();
        if (userExamData != null) {
            adapter.setPaperParts(paperParts);
            // With null results buildScoreArray returns null, so the first pass gives the adapter
            // no score infos.
            adapter.setScoreInfos(buildScoreArray(questionIds, answerResultInfoList));
            adapter.setMarkMode(isModeMarked());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the button label from the status and the mode. Example: status Marked with mode 3
     * sets mode 2 and reloads without error toasts; status ReportCompleted with mode 3 shows "view
     * report" and is the only case that enables the button. Unknown statuses show the status-error
     * tip panel.
     */
    private void updateStatusView(String examStatue) {

        Logger.debug("examStatue :" + examStatue);
        int examStatueStringId = 0;
        boolean isEnable = false;

        switch (examStatue) {
            case "Submit":
                if (isModeMarked()) {
                    examStatueStringId = R.string.hyhts_submit_no_mark;
                } else {
                    mScoreModel = 2;
                    loadData(false);
                }
                break;
            case "Marked":
                if (isModeMarked()) {
                    examStatueStringId = R.string.hyhts_view_report;
                } else {
                    mScoreModel = 2;
                    loadData(false);
                }
                break;
            case "ReportCompleted":
                if (isModeCompleted()) {
                    examStatueStringId = R.string.hyhts_view_report;
                    isEnable = true;
                } else {
                    mScoreModel = 3;
                    loadData(false);
                }
                break;

            default:
                examStatueStringId = R.string.hyhts_statue_error;
                showErrorById(R.string.hyhts_statue_error, false);
                break;
        }
        // A zero id means no label was chosen in this pass, and the button keeps its previous
        // text.
        if (examStatueStringId > 0) {
            reportButton.setText(examStatueStringId);
        }
        reportButton.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {

        if (!FastClickUtil.isFastDoubleClick()) {
            int vid = v.getId();
            if (vid == R.id.tv_exam_report) {
                // Only the title is URL-encoded; the other values go into the query string as they
                // are.
                String encoderExamTitle = ProtocolUtils.URLEncoder(elExamInfo.getTitle());

                String pageUri = String.format(
                        "cmp://com.nd.sdp.component.slp-student-android/report?test_type=%1$s&examId=%2$s&course=%3$s&examName=%4$s&session_id=%5$s",
                        testType,
                        mExamId,
                        elExamInfo.getCourse(),
                        encoderExamTitle,
                        elExamInfo.getReportSessionId());

                Logger.debug("pageUri: " + pageUri);
                AppFactory.instance().goPage(getContext(), pageUri);

            } else if (vid == R.id.rl_tip) {
                // The tip panel retries: it shows the loading panel and hides itself before
                // reloading.
                loadingLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
                loadData(false);

            } else if (vid == R.id.tv_answer_card_item) {
                // For UnjoinAndFinished exams analysis is refused; otherwise the clicked item's
                // tag is read as the start position.
                if ("UnjoinAndFinished".equals(elExamInfo.getStatus())) {
                    showToastRes(R.string.hyhts_disable_analyse);
                } else {
                    int startPosition = (int) v.getTag();
                    gotoAnalysis(startPosition);
                }
            }
        }
    }

    private void gotoAnalysis(int startPosition) {

        // Checked first, so no analysis screen opens while the network is unavailable.
        if (!NetStateManager.isNetworkAvailable()) {
            showToastRes(R.string.hyhts_network_error);
            return;
        }

        // Marked mode always opens marked analysis with config value 5. Other modes use value 3,
        // and only when the detail allows analysis.
        if (isModeMarked()) {
            ExamNavigator.startMarkedAnalysis(getContext(), ExamNavigator.createConfig(examDetail, 5,
                                            startPosition));
        } else {
            if (examDetail.isAnalysisAllowed()) {
                ExamNavigator.startAnalysis(getContext(), ExamNavigator.createConfig(examDetail, 3,
                                                   startPosition));
            } else {
                showToastRes(R.string.hyhts_not_allow_analyse);
            }
        }
    }

    private boolean isModeMarked() {
        return mScoreModel == 2;
    }

    private boolean isModeCompleted() {
        return mScoreModel == 3;
    }

    /**
     * Returns null if either list is null. In marked mode each result goes through
     * calcAnswerResult; otherwise its status goes through AnswerStatusConverter. Null entries are
     * skipped. Example: with ids [a, b, c], the result for c is stored at key 2.
     */
    public SerialSparseArray<AnswerScoreInfo> buildScoreArray(List<String> questionIdList, List<AnswerResultInfo> answerResultInfoList) {

        SerialSparseArray<AnswerScoreInfo> questionScoreInfoList = null;
        if (questionIdList != null && answerResultInfoList != null) {
            questionScoreInfoList = new SerialSparseArray<AnswerScoreInfo>();
            for (AnswerResultInfo answerResultInfo : answerResultInfoList) {
                if (answerResultInfo != null) {
                    int answerResult;
                    if (isModeMarked()) {
                        answerResult = calcAnswerResult(answerResultInfo);
                    } else {
                        answerResult = AnswerStatusConverter.toAnswerResult(answerResultInfo.getQuestionAnswerStatus());
                    }

                    AnswerScoreInfo scoreInfo = new AnswerScoreInfo();
                    scoreInfo.setResult(answerResult);
                    scoreInfo.setQuestionId(answerResultInfo.getQuestionId());

                    // An id missing from questionIdList makes indexOfQuestion throw
                    // IllegalArgumentException.
                    int index = indexOfQuestion(questionIdList, answerResultInfo.getQuestionId());
                    questionScoreInfoList.put(index, scoreInfo);
                }
            }
        }
        return questionScoreInfoList;
    }

    // 已作答返回 16, 未作答返回 0; TERMTEST 类型一律返回 16.
    private int calcAnswerResult(AnswerResultInfo answerResultInfo) {
        int answerResult = 16;
        if (!"TERMTEST".equals(testType)) {
            answerResult = 0;
            final List<AnswerResultInfo.SubInfo> subInfoList = answerResultInfo.getSubInfoList();
            if (subInfoList != null && !subInfoList.isEmpty()) {

                int subInfoSize = subInfoList.size();
                // With several sub-answers, every one must be non-empty: three subs with two
                // filled leave 0 here.
                if (subInfoSize > 1) {
                    int doneCount = 0;
                    for (AnswerResultInfo.SubInfo subInfo : subInfoList) {
                        if (!TextUtils.isEmpty(subInfo.getAnswer())) {
                            doneCount++;
                        }
                    }
                    if (doneCount == subInfoSize) {
                        answerResult = 16;
                    }
                } else if (subInfoSize == 1) {
                    String subAnswer = subInfoList.get(0).getAnswer();
                    if (!TextUtils.isEmpty(subAnswer)) {
                        answerResult = 16;
                    }
                }
            }

            // A non-empty top-level answer still counts as answered when the sub-answers do not.
            if (answerResult == 0 && !TextUtils.isEmpty(answerResultInfo.getAnswer())) {
                answerResult = 16;
            }
        }
        return answerResult;
    }


    /**
     * Linear search that returns the first match, so for duplicate ids the earliest index wins. An
     * empty id, an empty list or no match throws IllegalArgumentException.
     */
    private int indexOfQuestion(List<String> questionIdList, String questionId) {

        if (TextUtils.isEmpty(questionId) || questionIdList.isEmpty()) {
            throw new IllegalArgumentException("questionId is illegal!");
        }

        for (int i = 0; i < questionIdList.size(); i++) {
            String id = questionIdList.get(i);
            if (questionId.equals(id)) {
                return i;
            }
        }

        throw new IllegalArgumentException("questionId is illegal!");
    }

    private void showErrorById(int id, boolean isShowErrorByToast) {

        showError(getString(id), isShowErrorByToast);
    }

    private void showError(String message, boolean isShowErrorByToast) {

        // The spinner is stopped in both modes; in toast mode the current content stays visible.
        refreshLayout.setRefreshing(false);

        if (isShowErrorByToast) {
            showToast(message);
        } else {
            refreshLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            // Registered here so that onClick's rl_tip branch can reload from the tip panel.
            tipLayout.setOnClickListener(this);

            TextView tipContent = (TextView) findViewById(R.id.tv_tip);
            tipContent.setText(message);
            tipContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hyhts_ic_error, 0, 0);
        }
    }
}
