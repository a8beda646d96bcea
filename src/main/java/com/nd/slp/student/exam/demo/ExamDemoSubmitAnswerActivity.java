/*
 * Demo screen that loads the questions of one exam session and lets the user build an answer for a
 * question chosen by id. getIntent packs an ExamMineBean into the intent extras, and onCreate
 * reads it back before it sets up the binding and request service. onCreate then calls loadData,
 * which fetches the questions on an IO thread and stores them in mQuestionBeanList on the main
 * thread. onClickSubmitAnswer searches that list, so it finds nothing until the fetch has
 * delivered.
 */
package com.nd.slp.student.exam.demo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.ActivityExamDemoSubmitAnswerBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试模块Demo
 * <p>
 * - 提交答案
 *
 */
public class ExamDemoSubmitAnswerActivity extends BaseBindingActivity {

    /**
     * Extras key shared by getIntent and onCreate; the bean is written and read under this one
     * name.
     */
    private static final String KEY_EXAM_MINE_BEAN = "EXAM_MINE_BEAN";

    /**
     * Written only by onNext and read by onClickSubmitAnswer; final, so its contents are replaced
     * in place.
     */
    private final List<ExamQuestionBean> mQuestionBeanList = new ArrayList<>();

    private ActivityExamDemoSubmitAnswerBinding mBingding;

    private ExamMineBean mExamMineBean;

    private ExamRequestService mRequestService;

    public static Intent getIntent(Context cxt, ExamMineBean examMineBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXAM_MINE_BEAN, examMineBean);

        Intent intent = new Intent(cxt, ExamDemoSubmitAnswerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBingding = DataBindingUtil.setContentView(this, R.layout.activity_exam_demo_submit_answer);
        // Assumes the activity was started with the intent from getIntent; without extras,
        // getExtras() returns null and this line throws.
        mExamMineBean = (ExamMineBean) getIntent().getExtras().getSerializable(KEY_EXAM_MINE_BEAN);
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);

        mBingding.setActivity(this);

        // Runs last because the request needs mRequestService and mExamMineBean, and onNext writes
        // into mBingding.
        loadData();
    }

    private void loadData() {

        Observable<List<ExamQuestionBean>> observable = mRequestService.getExamQuestions(mExamMineBean.getExam_id(),
                mExamMineBean.getSession_id(), ExamUtil.getQidMap(mExamMineBean));
        // subscribeOn moves the request off the main thread; observeOn brings onNext and onError
        // back to it so they can touch views and show toasts.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ExamQuestionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Offline gives a generic network message; otherwise the SDP native code
                        // in the error is mapped to a string resource by ExamErrorMsgUtil.
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoSubmitAnswerActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(List<ExamQuestionBean> result) {
                        // Clear before addAll so a repeated delivery replaces the list instead of
                        // appending duplicates.
                        mQuestionBeanList.clear();
                        mQuestionBeanList.addAll(result);

                        // Builds one "type: id" line per question. The view is updated inside the
                        // loop, so after the last pass it holds every line; an empty result leaves
                        // the old text untouched.
                        StringBuilder sb = new StringBuilder();
                        for (ExamQuestionBean questionBean : mQuestionBeanList) {
                            sb.append(ExamUtil.getQuestionTypeText(ExamDemoSubmitAnswerActivity.this,
                                    questionBean.getQuestion_type()));
                            sb.append(": ").append(questionBean.getId()).append("\n");
                            mBingding.examDemoQuestions.setText(sb.toString());
                        }

                        showToast("result.size() = " + mQuestionBeanList.size());
                    }
                });
    }

    /**
     * Compares the trimmed id typed by the user with each loaded question through
     * ExamUtil.isSameQuestion; the first match wins.
     */
    public void onClickSubmitAnswer(View view) {
        ExamQuestionBean selectedQuestionBean = null;
        for (ExamQuestionBean bean : mQuestionBeanList) {
            if (ExamUtil.isSameQuestion(mBingding.examDemoSubmitAnswerQuestionId.getText().toString().trim(), bean.getId())) {
                selectedQuestionBean = bean;
                break;
            }
        }

        // Null when nothing matched, which includes any click made before the questions have
        // loaded.
        if (selectedQuestionBean == null) {
            showToast("selectedQuestionBean == null");
        } else {

            ExamAnswerBean answerBean = new ExamAnswerBean(selectedQuestionBean);

            // Only for question types 10, 15 and 30 is the text of the ss field wrapped as a
            // one-element list; other types keep whatever ExamAnswerBean set from the question.
            if (selectedQuestionBean.getQuestion_type() == 10 ||
                    selectedQuestionBean.getQuestion_type() == 15 ||
                    selectedQuestionBean.getQuestion_type() == 30) {
                answerBean.setSs(Arrays.asList(mBingding.examDemoSubmitAnswerSs.getText().toString()));
            }

            List<ExamAnswerBean> answerBeanList = new ArrayList<>();
            answerBeanList.add(answerBean);
        }
    }
}
