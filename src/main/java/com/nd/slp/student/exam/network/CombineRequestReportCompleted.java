/*
 * Fetches a session's exam record, then zips four parallel requests (questions, answers, marked
 * results and analyses) into one CombineResponseBean for the listener. The follow-ups use the
 * record's exam id and qid map, plus either a caller-given exam session id or the record's own
 * session id. The work runs on IO with callbacks on the main thread, and any failure goes to
 * onError without a partial bean.
 */
package com.nd.slp.student.exam.network;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.util.ExamUtil;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * 组合请求考试中的题目和答案，用于报告和完备接口的整合请求。
 * 组合了<code>getExamsMine()</code>, <code>getExamQuestions()</code>,
 * <code>getExamAnswers()</code>, <code>getQuestionAnalysis()</code>,
 * <code>getExamPaperMarked()</code>
 */

public class CombineRequestReportCompleted {
    /**
     * sessionId selects the exam record; a non-empty examSessionId replaces the record's session
     * id for the four follow-up requests.
     */
    public void request(Context context, final String course, String sessionId, final String examSessionId, final CombineRequestListener listener) {
        Context appContext = context.getApplicationContext();
        final ExamRequestService requestService = RequestClient.buildService(appContext, ExamRequestService.class);
        final ExamRequestServiceV11 requestServiceV11 = RequestClient.buildService(appContext, ExamRequestServiceV11.class);
        requestService.getMyExamsMine(sessionId).flatMap((Func1<ExamMineBean, Observable<CombineResponseBean>>)
                examMineBean -> {

                    Map<String, String> qids = ExamUtil.getQidMap(examMineBean);
                    // A null or empty examSessionId falls back to the session id from the record.
                    final String sessionId1 = TextUtils.isEmpty(examSessionId) ? examMineBean.getSession_id() : examSessionId;

                    // zip emits once, after all four requests have each delivered a list.
                    return Observable.zip(requestService.getExamQuestions(examMineBean.getExam_id(), sessionId1, qids),
                            requestServiceV11.getExamAnswers(examMineBean.getExam_id(), sessionId1, qids),
                            requestServiceV11.getExamPaperMarked(examMineBean.getExam_id(), sessionId1, qids),
                            requestService.getQuestionAnalysis(examMineBean.getExam_id(), sessionId1, qids),
                            new Func4<List<ExamQuestionBean>, List<ExamAnswerBean>, List<ExamQuestionMarkedBean>,
                                    List<ExamQuestionAnalysisBean>, CombineResponseBean>() {
                                @Override
                                public CombineResponseBean call(List<ExamQuestionBean> questionBeans, List<ExamAnswerBean> answerBeans,
                                                                List<ExamQuestionMarkedBean> questionMarkedBeans, List<ExamQuestionAnalysisBean> analysisBeans) {

                                    // Uses the six-argument constructor, so all four lists are
                                    // kept.
                                    return new CombineResponseBean(course, examMineBean, questionBeans, answerBeans,
                                            questionMarkedBeans, analysisBeans);
                                }
                            });
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CombineResponseBean>() {
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(CombineResponseBean response) {
                        listener.onNext(response);
                    }
                });

    }

    public void request(Context context, final String course, String sessionId, final CombineRequestListener listener) {
        // Passing null means the record's own session id is used.
        request(context, course, sessionId, null, listener);
    }

}
