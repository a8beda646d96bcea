/*
 * Fetches a session's exam record, then its questions and answers in parallel, and also the
 * question analyses once the exam has ended by the given server time. The result is one combined
 * bean for the listener. The record feeds flatMap, which builds one qid map shared by all
 * follow-up requests, and zip waits for every follow-up before emitting. The work runs on the IO
 * scheduler, and listener callbacks arrive on the main thread.
 */
package com.nd.slp.student.exam.network;

import android.content.Context;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.util.ExamUtil;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * 组合请求考试中的题目和答案，用于考试中接口的整合请求。
 * 组合了<code>getExamsMine()</code>, <code>getExamQuestions()</code>,
 * <code>getExamAnswers()</code>, <code>getQuestionAnalysis()</code>
 */

public class CombineRequestQuestionAndAnswer {
    /**
     * serverTime is compared with the record's end time as converted by DateUtil.format2Long; a
     * non-positive value skips the analyses.
     */
    public void request(Context context, final String course, String sessionId, final long serverTime, final CombineRequestListener listener) {
        // Only the application context is handed to the service builder.
        Context appContext = context.getApplicationContext();
        final ExamRequestService requestService = RequestClient.buildService(appContext, ExamRequestService.class);
        final ExamRequestServiceV11 requestServiceV11 = RequestClient.buildService(appContext, ExamRequestServiceV11.class);
        requestService.getMyExamsMine(sessionId).flatMap((Func1<ExamMineBean, Observable<CombineResponseBean>>)
                examMineBean -> {

                    // The same qid map goes to every follow-up call.
                    Map<String, String> qids = ExamUtil.getQidMap(examMineBean);
                    Observable<List<ExamQuestionBean>> examQuestions = requestService.getExamQuestions(examMineBean.getExam_id(),
                            examMineBean.getSession_id(), qids);
                    Observable<List<ExamAnswerBean>> examAnswers = requestServiceV11.getExamAnswers(examMineBean.getExam_id(),
                            examMineBean.getSession_id(), qids);

                    // Analyses are fetched only when serverTime is positive and not before the end
                    // time. For example, -1 from the short overload, or a time before the end,
                    // takes the two-request branch.
                    if (serverTime > 0  && serverTime >= DateUtil.format2Long(examMineBean.getEnd_time())) {
                        return Observable.zip(examQuestions, examAnswers, requestService.getQuestionAnalysis(examMineBean.getExam_id(),
                                examMineBean.getSession_id(), qids), new Func3<List<ExamQuestionBean>, List<ExamAnswerBean>,
                                List<ExamQuestionAnalysisBean>, CombineResponseBean>() {
                            @Override
                            public CombineResponseBean call(List<ExamQuestionBean> questionBeans, List<ExamAnswerBean> answerBeans, List<ExamQuestionAnalysisBean> analysisBeans) {

                                return new CombineResponseBean(course, examMineBean, questionBeans, answerBeans, analysisBeans);
                            }
                        });
                    } else {
                        // Without analyses, the four-argument constructor fills the marked and
                        // analysis lists with empty lists.
                        return Observable.zip(examQuestions, examAnswers, new Func2<List<ExamQuestionBean>,
                                List<ExamAnswerBean>, CombineResponseBean>() {
                            @Override
                            public CombineResponseBean call(List<ExamQuestionBean> questionBeans, List<ExamAnswerBean> answerBeans) {

                                return new CombineResponseBean(course, examMineBean, questionBeans, answerBeans);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CombineResponseBean>() {
                    // Because of observeOn, these forwards run on the main thread.
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the record fetch or in any zipped request ends the chain
                        // here; zip emits no partial bean.
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(CombineResponseBean response) {
                        listener.onNext(response);
                    }
                });

    }

    /**
     * Passes -1, so analyses are never requested.
     */
    public void request(Context context, final String course, String sessionId, final CombineRequestListener listener) {
        request(context, course, sessionId, -1, listener);
    }

}
