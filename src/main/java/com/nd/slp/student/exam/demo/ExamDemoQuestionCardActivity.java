/*
 * Shows an exam's answer card in a fragment, built from one combined response holding the exam,
 * its questions, answers, marked questions and analyses. onCreate reads the exam id, an optional
 * session id and optional comma-separated question ids from the intent. loadData then picks the
 * report-completed request when a session id is present and the question-and-answer request
 * otherwise. Either success callback narrows the response to the requested ids, stores it in
 * mCombineBean and mExamMineBean, shows the status and installs a fresh QuestionCardFrag. The
 * refresh and post-all click handlers read those fields, and a receiver registered between onStart
 * and onStop logs answer-upload outcomes.
 */
package com.nd.slp.student.exam.demo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.QuestionCardFrag;
import com.nd.slp.student.exam.network.CombineRequestListener;
import com.nd.slp.student.exam.network.CombineRequestQuestionAndAnswer;
import com.nd.slp.student.exam.network.CombineRequestReportCompleted;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.service.PostAnswerManager;
import com.nd.slp.student.exam.service.PostAnswerReceiver;
import com.nd.slp.student.exam.service.PostAnswerReceiverIntentBean;
import com.nd.slp.student.exam.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 答题卡界面
 */
public class ExamDemoQuestionCardActivity extends BaseBindingActivity implements QuestionCardFrag.OnQuestionCardInteractionListener {

    /**
     * Extra keys shared by getIntent and onCreate; a key is written only when its value is
     * non-empty, so onCreate's hasExtra checks treat empty and missing values alike.
     */
    private static final String ARG_EXAM_ID = "EXAM_ID";
    private static final String ARG_EXAM_SESSION_ID = "EXAM_SESSION_ID";
    private static final String ARG_EXAM_QUESTION_IDS = "QUESTION_IDS";

    private String mExamId;
    private String mExamSessionId;
    /**
     * Question ids to show; empty means every question is shown. onCreate fills it once, and
     * because the field is final, the request callbacks and rebuildCombineBean always read that
     * same instance.
     */
    private final List<String> mQuestionIdList = new ArrayList<>();

    private FragmentManager mFragmentManager;
    private QuestionCardFrag mQuestionCardFrag;
    /**
     * Both stay null until a load succeeds, which onClickRefreshCard checks before using them.
     */
    private ExamMineBean mExamMineBean;
    private CombineResponseBean mCombineBean;
    private List<ExamAnswerBean> mAnswerBeanList;
    /**
     * Created in onCreate, so it already exists when onStart registers it.
     */
    private PostAnswerReceiver answerReceiver;

    /**
     * 统一从这里启动ExamDemoQuestionCardActivity
     *
     * @param cxt           context
     * @param examId        考试id
     * @param examSessionId 考试session id，此参数可选
     * @param questionIds   题目id集合，用","隔开，此参数可选。如果传递此参数只显示此参数中题目id对应的题目，如果为null则显示全部题目
     * @return Intent
     */
    public static Intent getIntent(Context cxt, @NonNull String examId, @Nullable String examSessionId, @Nullable String questionIds) {
        // Empty or null arguments are left out of the bundle; e.g. an examSessionId of "" adds no
        // session extra, which later sends loadData down the question-and-answer branch.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(examId)) {
            bundle.putString(ARG_EXAM_ID, examId);
        }
        if (!TextUtils.isEmpty(examSessionId)) {
            bundle.putString(ARG_EXAM_SESSION_ID, examSessionId);
        }
        if (!TextUtils.isEmpty(questionIds)) {
            bundle.putString(ARG_EXAM_QUESTION_IDS, questionIds);
        }
        Intent intent = new Intent(cxt, ExamDemoQuestionCardActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_demo_question_card);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        mFragmentManager = this.getSupportFragmentManager();

        // After recreation the old card fragment is found by its class-name tag and removed,
        // because loadData will install a new one built from fresh data.
        if (savedInstanceState != null) {
            mQuestionCardFrag = (QuestionCardFrag) mFragmentManager.findFragmentByTag(QuestionCardFrag.class.getName());
            if (mQuestionCardFrag != null) {
                mFragmentManager.beginTransaction().remove(mQuestionCardFrag).commitAllowingStateLoss();
            }
        }

        if (getIntent().hasExtra(ARG_EXAM_ID)) {
            mExamId = getIntent().getStringExtra(ARG_EXAM_ID);
        }

        if (getIntent().hasExtra(ARG_EXAM_SESSION_ID)) {
            mExamSessionId = getIntent().getStringExtra(ARG_EXAM_SESSION_ID);
        }
        if (getIntent().hasExtra(ARG_EXAM_QUESTION_IDS)) {
            String questionIds = getIntent().getStringExtra(ARG_EXAM_QUESTION_IDS);
            if (!TextUtils.isEmpty(questionIds)) {
                // split keeps inner empty items and drops trailing ones: "a,b," gives [a, b] and
                // "a,,b" gives [a, "", b]. Ids are matched exactly as split, so "a, b" yields " b"
                // with its space.
                mQuestionIdList.addAll(Arrays.asList(questionIds.split(",")));
            }
        }

        // The request is asynchronous; the card appears only once onNext runs, and on failure only
        // a toast is shown.
        loadData();

        answerReceiver = new PostAnswerReceiver() {

            @Override
            public void onReceive(Context context, PostAnswerReceiverIntentBean intentBean) {
                if (intentBean.isAllAnswerPostSuccessful()) {
                    Log.d(TAG, "全部作答结果提交成功！");
                } else {
                    Log.d(TAG, intentBean.getErrorCode() + " : " + intentBean.getErrorQuestionId());
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only broadcasts with this action reach the receiver; registering here and unregistering
        // in onStop means results sent while the activity is stopped are not logged.
        IntentFilter intentFilter = new IntentFilter("com.nd.slp.student.exam.post_answer");
        registerReceiver(answerReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(answerReceiver);
    }

    /**
     * Does nothing until the load has finished (mCombineBean and mExamMineBean set). With at least
     * two rebuilt answers, the second answer's id is handed to the new fragment; otherwise none is.
     */
    public void onClickRefreshCard(View view) {
        if (mCombineBean == null || mExamMineBean == null) {
            return;
        }
        // The old fragment is removed in its own transaction, then replace installs the new one
        // under the same tag.
        if (mQuestionCardFrag != null) {
            mFragmentManager.beginTransaction().remove(mQuestionCardFrag).commitAllowingStateLoss();
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        String questionId = mCombineBean.getRebuildAnswers().size() > 1
                ? mCombineBean.getRebuildAnswers().get(1).getId() : null;
        // The status is recomputed from mExamMineBean, so in the session path it is the converted
        // form of the value forced in onNext.
        mQuestionCardFrag = QuestionCardFrag.newInstance(
                ExamUtil.convertELearningStatus2SlpStatus(mExamMineBean.getStatus()),
                mCombineBean, questionId);
        transaction.replace(R.id.demo_question_card_container, mQuestionCardFrag, QuestionCardFrag.class.getName());
        transaction.commitAllowingStateLoss();
    }

    private void loadData() {
        // A non-empty session id selects the report-completed request, which also receives the
        // session id; otherwise the exam is loaded by its id alone. Both requests pass "EN" and
        // the application context.
        if (!TextUtils.isEmpty(mExamSessionId)) {
            CombineRequestReportCompleted mCombineRequestReportCompleted = new CombineRequestReportCompleted();
            mCombineRequestReportCompleted.request(getApplicationContext(), "EN", mExamId, mExamSessionId, new CombineRequestListener() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // With no network a fixed message is shown; otherwise the native error code
                    // carried by the throwable is mapped to a message resource.
                    if (!SlpNetworkManager.isNetwrokEnable(ExamDemoQuestionCardActivity.this)) {
                        ExamDemoQuestionCardActivity.this.showToast(R.string.network_invalid);
                    } else {
                        ExamDemoQuestionCardActivity.this.showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                    }
                }

                @Override
                public void onNext(CombineResponseBean combine) {
                    // mQuestionIdList is final and initialised, so the emptiness test is what
                    // decides whether filtering happens.
                    if (mQuestionIdList != null && !mQuestionIdList.isEmpty()) {
                        combine = rebuildCombineBean(combine);
                    }
                    // The exam status is overwritten with 32 before it is read below, so this path
                    // shows the converted form of that value whatever the server returned.
                    combine.getExamMineBean().setStatus(32);
                    mCombineBean = combine;
                    mExamMineBean = combine.getExamMineBean();

                    TextView tvStatus = (TextView) findViewById(R.id.slp_demo_exam_status);
                    tvStatus.setText(ExamUtil.convertELearningStatus2SlpStatus(mExamMineBean.getStatus()));

                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                    mQuestionCardFrag = QuestionCardFrag.newInstance(
                            ExamUtil.convertELearningStatus2SlpStatus(mExamMineBean.getStatus()),
                            combine, null);
                    // The class-name tag lets onCreate find and drop this fragment after
                    // recreation; commitAllowingStateLoss lets the commit run even when the
                    // response arrives after state was saved.
                    transaction.replace(R.id.demo_question_card_container, mQuestionCardFrag, QuestionCardFrag.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            });

        } else {
            CombineRequestQuestionAndAnswer picAndAnswerRequest = new CombineRequestQuestionAndAnswer();
            picAndAnswerRequest.request(getApplicationContext(), "EN", mExamId, new CombineRequestListener() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (!SlpNetworkManager.isNetwrokEnable(ExamDemoQuestionCardActivity.this)) {
                        ExamDemoQuestionCardActivity.this.showToast(R.string.network_invalid);
                    } else {
                        ExamDemoQuestionCardActivity.this.showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                    }
                }

                @Override
                public void onNext(CombineResponseBean combine) {
                    if (mQuestionIdList != null && !mQuestionIdList.isEmpty()) {
                        combine = rebuildCombineBean(combine);
                    }

                    // Unlike the session branch, the status is kept exactly as the server returned
                    // it.
                    mCombineBean = combine;
                    mExamMineBean = combine.getExamMineBean();

                    TextView tvStatus = (TextView) findViewById(R.id.slp_demo_exam_status);
                    tvStatus.setText(ExamUtil.convertELearningStatus2SlpStatus(mExamMineBean.getStatus()));

                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                    mQuestionCardFrag = QuestionCardFrag.newInstance(
                            ExamUtil.convertELearningStatus2SlpStatus(mExamMineBean.getStatus()),
                            combine, null);
                    transaction.replace(R.id.demo_question_card_container, mQuestionCardFrag, QuestionCardFrag.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Returns a new response that keeps course and exam bean but holds only the questions,
     * answers, marked questions and analyses whose ids appear in mQuestionIdList, in the
     * response's own order; marked questions match on getQuestion_id, the rest on getId. Example:
     * ids [q3, q1] with questions q1, q2, q3 leaves q1 then q3. Each indexOf scans the whole id
     * list, so the cost grows with items times ids.
     */
    private CombineResponseBean rebuildCombineBean(CombineResponseBean combine) {
        if (mQuestionIdList != null || !mQuestionIdList.isEmpty()) {

            List<ExamAnswerBean> answerBeanList = new ArrayList<>();
            List<ExamQuestionBean> questionBeanList = new ArrayList<>();
            List<ExamQuestionMarkedBean> markedBeanList = new ArrayList<>();
            List<ExamQuestionAnalysisBean> analysisBeanList = new ArrayList<>();
            for (ExamAnswerBean answerBean : combine.getAnswers()) {
                if (mQuestionIdList.indexOf(answerBean.getId()) >= 0) {
                    answerBeanList.add(answerBean);
                }
            }
            for (ExamQuestionBean questionBean : combine.getQuestions()) {
                if (mQuestionIdList.indexOf(questionBean.getId()) >= 0) {
                    questionBeanList.add(questionBean);
                }
            }
            for (ExamQuestionMarkedBean markedBean : combine.getMarkedQuestions()) {
                if (mQuestionIdList.indexOf(markedBean.getQuestion_id()) >= 0) {
                    markedBeanList.add(markedBean);
                }
            }
            for (ExamQuestionAnalysisBean analysisBean : combine.getAnalyses()) {
                if (mQuestionIdList.indexOf(analysisBean.getId()) >= 0) {
                    analysisBeanList.add(analysisBean);
                }
            }

            combine = new CombineResponseBean(combine.getCourse(), combine.getExamMineBean(),
                    questionBeanList, answerBeanList, markedBeanList, analysisBeanList);
        }
        return combine;
    }

    @Override
    public void onQuestionItemClick(String questionId) {
        // The clicked question's id is shown as a toast.
        showToast(questionId);
    }

    /**
     * Needs a finished load, because mExamMineBean is read without a null check. It refetches
     * questions and answers for that exam and, only on success, asks PostAnswerManager to send all
     * answers for the exam and session held in mExamMineBean. The refetched response itself is not
     * used.
     */
    public void onClickPostAllAnswer(View view) {

        CombineRequestQuestionAndAnswer picAndAnswerRequest = new CombineRequestQuestionAndAnswer();
        picAndAnswerRequest.request(this, "EN", mExamMineBean.getExam_id(), new CombineRequestListener() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!SlpNetworkManager.isNetwrokEnable(ExamDemoQuestionCardActivity.this)) {
                    ExamDemoQuestionCardActivity.this.showToast(R.string.network_invalid);
                } else {
                    ExamDemoQuestionCardActivity.this.showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                }
            }

            @Override
            public void onNext(CombineResponseBean combine) {
                PostAnswerManager.getInstance(ExamDemoQuestionCardActivity.this).sendAllAnswers(mExamMineBean.getExam_id(), mExamMineBean.getSession_id());
            }
        });
    }

}
