/*
 * Declares version 1.1 exam and report endpoints for Retrofit, all returning Observables; the two
 * exam methods take exam and session ids as path segments and pass any extra options through a
 * query map, one parameter per entry.
 */
package com.nd.slp.student.exam.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.network.bean.GeneralRepListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

@Service
@RequestMapping(value = "v1.1/")
public interface ExamRequestServiceV11 {

    @GET(value = "exams/{exam_id}/sessions/{session_id}/mark")
    Observable<List<ExamQuestionMarkedBean>> getExamPaperMarked(@Path("exam_id") String examId,
                                                                @Path("session_id") String sessionId,
                                                                @QueryMap Map<String, String> params);

    /**
     * Returns the same ExamAnswerBean type that putExamAnswers uploads; its transient working
     * lists start empty, so setQuestionBean must run before the answered checks are used.
     */
    @GET(value = "m/exams/{exam_id}/sessions/{session_id}/answers")
    Observable<List<ExamAnswerBean>> getExamAnswers(@Path("exam_id") String examId,
                                                    @Path("session_id") String sessionId,
                                                    @QueryMap Map<String, String> params);


    @GET("reports/general_reports")
    Observable<GeneralRepListBean> getGeneralReports(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * The body is typed as Object, so callers must inspect its shape themselves.
     */
    @GET(value = "apps/switch")
    Observable<Object> appSwitchState();
}
