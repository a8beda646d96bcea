/*
 * Opens a saved exam's marked answers by loading them and handing them to ExamQuizActivity,
 * optionally limited to a chosen set of questions. The getIntent overloads write the extras, and
 * onCreate reads them back into fields. If there is no exam id, the error state is shown.
 * Otherwise loadData sends a combined report request. Each result may be narrowed by
 * rebuildCombineBean, and the quiz screen is then started in "Marked" mode. When the request
 * completes, this screen finishes, so it serves only as a loading step. On error it shows a toast,
 * then either closes or shows the error state, whose retry click calls loadData again.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.databinding.SlpActivityBindingEmptyBinding;
import com.nd.slp.student.exam.network.CombineRequestListener;
import com.nd.slp.student.exam.network.CombineRequestReportCompleted;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamErrorAnalyseActivity extends BaseBindingActivity {

    /**
     * These keys are shared by getIntent and onCreate, so renaming one means changing both sides.
     */
    private static final String ARG_EXAM_SESSION_ID = "session_id";
    private static final String ARG_EXAM_COURSE = "course";
    private static final String ARG_EXAM_ID = "exam_id";
    private static final String ARG_EXAM_QUESTION_IDS = "question_ids";
    private static final String ARG_EXAM_SHOW_QUESTION_CARD = "show_question_card";

    /**
     * Backs the state view attached in onCreate; loadData moves it to LOADING and then to FINISHED
     * or ERROR.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Holds the question filter; when it stays empty, the response is passed on unfiltered. It is
     * filled only in onCreate.
     */
    private final List<String> mQuestionIdList = new ArrayList<>();

    private SlpActivityBindingEmptyBinding mBinding;
    private ExamRequestService mRequestService;
    private String mExamId;
    private String mExamSessionId;
    private boolean isShowQuestionCard;

    private boolean mIsWrongCenter = false;

    /**
     * Shows the question card and leaves wrong-center mode off.
     */
    public static Intent getIntent(final Context context, final String course, final String examId, final String sessionId, final String questionIds) {
        return getIntent(context, course, examId, sessionId, questionIds, true);
    }

    public static Intent getIntent(final Context context, final String course, final String examId, final String sessionId, final String questionIds, final boolean isShowQuestionCard) {
        return getIntent(context, course, examId, sessionId, questionIds, isShowQuestionCard, false);
    }

    /**
     * The wrong-center key is a string literal rather than a constant, and onCreate reads the same
     * literal, so the two must stay identical.
     */
    public static Intent getIntent(final Context context, final String course, final String examId, final String sessionId, final String questionIds, final boolean isShowQuestionCard, final boolean isWrongCenter) {
        final Intent intent = new Intent(context, ExamErrorAnalyseActivity.class);
        intent.putExtra(ARG_EXAM_COURSE, course);
        intent.putExtra(ARG_EXAM_ID, examId);
        intent.putExtra(ARG_EXAM_SESSION_ID, sessionId);
        intent.putExtra(ARG_EXAM_QUESTION_IDS, questionIds);
        intent.putExtra(ARG_EXAM_SHOW_QUESTION_CARD, isShowQuestionCard);
        intent.putExtra("KEY_IS_WRONG_CENTER", isWrongCenter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_binding_empty);
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);

        setTitleBar(mBinding.titleViewStub, "");

        setState(mBinding.stateViewStub, mCommonLoadingState);

        // 获取是否展示答题卡参数
        if (getIntent().hasExtra(ARG_EXAM_SHOW_QUESTION_CARD)) {
            // The default is never used because hasExtra is checked first; a missing extra leaves
            // the field false.
            isShowQuestionCard = getIntent().getBooleanExtra(ARG_EXAM_SHOW_QUESTION_CARD, true);
        }

        // 获取考试id和考试sessionId
        if (getIntent().hasExtra(ARG_EXAM_ID) && getIntent().hasExtra(ARG_EXAM_SESSION_ID)) {
            // Both extras must be present; if the session id is missing, mExamId stays null and
            // onCreate shows the error state.
            mExamId = getIntent().getStringExtra(ARG_EXAM_ID);
            mExamSessionId = getIntent().getStringExtra(ARG_EXAM_SESSION_ID);
        }

        // 获取部分问题id
        if (getIntent().hasExtra(ARG_EXAM_QUESTION_IDS)) {
            final String questionIds = getIntent().getStringExtra(ARG_EXAM_QUESTION_IDS);
            if (!TextUtils.isEmpty(questionIds)) {
                // For example, "q1,q2" becomes [q1, q2]. split keeps surrounding spaces, so "q1,
                // q2" yields " q2", which matches no id.
                mQuestionIdList.addAll(Arrays.asList(questionIds.split(",")));
            }
        }

        mIsWrongCenter = getIntent().getBooleanExtra("KEY_IS_WRONG_CENTER", false);

        // A missing or empty exam id skips the request entirely.
        if (TextUtils.isEmpty(mExamId)) {
            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
        } else {
            loadData();
        }
    }

    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // The course is read from the intent on every call, so retries send the same value.
        new CombineRequestReportCompleted().request(getApplicationContext(), getIntent().getStringExtra(ARG_EXAM_COURSE), mExamId, mExamSessionId, new CombineRequestListener() {
            @Override
            public void onCompleted() {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

                // Finishing here removes this loading screen, so leaving the quiz does not return
                // to it.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The offline check runs first, so a lost connection gets the generic network
                // toast instead of a server-code message.
                if (!SlpNetworkManager.isNetwrokEnable(ExamErrorAnalyseActivity.this)) {
                    showToast(R.string.slp_sdk_view_network_invalid);
                } else {
                    final String nativeCode = SdpErrorCodeUtil.getSdpNativeCode(e);

                    showToast(ExamErrorMsgUtil.getMessageResId(nativeCode));

                    // For these two codes the screen closes. Every other code falls through to the
                    // ERROR state, where the user can retry.
                    if (nativeCode.equals("FEP/EXAM_INVALID") || nativeCode.equals("FEP/EXAM_NOT_EXIST")) {
                        finish();
                        return;
                    }
                }

                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext(CombineResponseBean combineResponseBean) {
                if (mQuestionIdList != null && !mQuestionIdList.isEmpty()) {
                    combineResponseBean = rebuildCombineBean(combineResponseBean);
                }
                // The status is written onto the exam bean that the quiz receives. A rebuilt bean
                // shares that same exam bean.
                combineResponseBean.getExamMineBean().setStatus(32);
                startActivity(ExamQuizActivity.getIntent(ExamErrorAnalyseActivity.this,
                        "Marked", combineResponseBean, isShowQuestionCard, mIsWrongCenter));
            }
        });
    }

    /**
     * Each of the four lists is filtered by exact membership in mQuestionIdList, and the raw order
     * is kept. Marked items match on question id; the other three match on their own id. For
     * example, ids [a, c] and questions [a, b, c] give [a, c]. Course and exam bean are reused
     * unchanged.
     */
    private CombineResponseBean rebuildCombineBean(CombineResponseBean rawBean) {
        if (mQuestionIdList == null && mQuestionIdList.isEmpty()) {
            return rawBean;
        }

        final List<ExamAnswerBean> answers = new ArrayList<>();
        final List<ExamQuestionBean> questions = new ArrayList<>();
        final List<ExamQuestionMarkedBean> questionMarkeds = new ArrayList<>();
        final List<ExamQuestionAnalysisBean> analyses = new ArrayList<>();

        // 只保留指定问题id对应的回答、问题、批改和解析
        for (ExamAnswerBean answerBean : rawBean.getAnswers()) {
            if (mQuestionIdList.indexOf(answerBean.getId()) >= 0) {
                answers.add(answerBean);
            }
        }
        for (ExamQuestionBean questionBean : rawBean.getQuestions()) {
            if (mQuestionIdList.indexOf(questionBean.getId()) >= 0) {
                questions.add(questionBean);
            }
        }

        for (ExamQuestionMarkedBean markedBean : rawBean.getMarkedQuestions()) {
            if (mQuestionIdList.indexOf(markedBean.getQuestion_id()) >= 0) {
                questionMarkeds.add(markedBean);
            }
        }

        for (ExamQuestionAnalysisBean analysisBean : rawBean.getAnalyses()) {
            if (mQuestionIdList.indexOf(analysisBean.getId()) >= 0) {
                analyses.add(analysisBean);
            }
        }

        return new CombineResponseBean(rawBean.getCourse(), rawBean.getExamMineBean(), questions, answers, questionMarkeds, analyses);
    }

    /**
     * Retrying reruns the whole request from the LOADING state.
     */
    @Override
    public void onClickErrorState(View view) {
        loadData();
    }
}
