/*
 * Declares the version 1 exam endpoints for Retrofit, which builds each HTTP request from the
 * method's annotations: @Path arguments fill the URL template, @Query and @QueryMap values become
 * query parameters, and @Body objects are converted into the request body. All but putExamAnswers
 * and getUploadInfo return Observables, while those two return Call objects that send nothing
 * until the caller executes or enqueues them. Calls inside a session name it by exam id plus
 * session id.
 */
package com.nd.slp.student.exam.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerDurationBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamNewestModuleVO;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamResourcePlayCount;
import com.nd.slp.student.exam.network.bean.ExamStartAndSubmitBean;
import com.nd.slp.student.exam.network.bean.ExamUploadInfoBean;
import com.nd.slp.student.exam.network.bean.ExamWrongAnswersBean;
import com.nd.slp.student.exam.network.bean.PaperSummaryInfoBean;
import com.nd.slp.student.exam.network.bean.TempExamIsDisabledBean;
import com.nd.slp.student.exam.network.bean.TermEvaluationListBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

@Service
@RequestMapping("v1/")
public interface ExamRequestService {

    /**
     * Uploads all answers of a session in one PUT; run setCompletionBeanList2Ss and
     * setAttachmentDataItemBean2Answer on each bean first, because fill-in and attachment edits
     * sit in transient fields and reach ss and answer only through those two methods.
     */
    @PUT(value = "m/exams/{exam_id}/sessions/{session_id}/answers")
    Call<Void> putExamAnswers(@Path("exam_id") final String examId, @Path("session_id") final String sesstionId, @Body List<ExamAnswerBean> lstExamAnswerBean);

    /**
     * getUploadInfoByAsync requests the same path with the same result type, but returns an
     * Observable instead of a Call.
     */
    @GET(value = "m/exams/{exam_id}/sessions/{session_id}/upload")
    Call<ExamUploadInfoBean> getUploadInfo(@Path("exam_id") final String examId, @Path("session_id") final String sesstionId);

    /**
     * Reads counts with the same three query keys as putResourcePlayCount, without resource_index.
     */
    @GET(value = "exams/{exam_id}/actions/resource_play_counts")
    Observable<List<ExamResourcePlayCount>> getResourcePlayCount(@Path("exam_id") final String examId
            , @Query("resource_id") final String resourceId
            , @Query("question_id") final String questionId
            , @Query("session_id") final String sesstionId
    );

    /**
     * A PUT with no body; resourceIndex is a primitive int and so is always sent, while null
     * string arguments are left out of the URL.
     */
    @PUT(value = "exams/{exam_id}/actions/resource_play_count_inc")
    Observable<ExamResourcePlayCount> putResourcePlayCount(@Path("exam_id") final String examId
            , @Query("resource_id") final String resourceId
            , @Query("question_id") final String questionId
            , @Query("session_id") final String sesstionId
            , @Query("resource_index") final int resourceIndex
    );

    @GET(value = "m/exams/{exam_id}/mine")
    Observable<ExamMineBean> getMyExamsMine(@Path("exam_id") final String examId);

    /**
     * Same exam and session as getExamQuestions, but on the path without the m/ segment and with
     * analysis beans as the result; each optionsMap entry becomes one query parameter.
     */
    @GET(value = "exams/{exam_id}/sessions/{session_id}/questions")
    Observable<List<ExamQuestionAnalysisBean>> getQuestionAnalysis(@Path("exam_id") final String examId
            , @Path("session_id") final String sessionId
            , @QueryMap Map<String, String> optionsMap);

    @GET(value = "m/exams/{exam_id}/sessions/{session_id}/questions")
    Observable<List<ExamQuestionBean>> getExamQuestions(@Path("exam_id") final String examId,
                                                        @Path("session_id") final String sessionId,
                                                        @QueryMap Map<String, String> optionsMap);

    /**
     * The duration goes as the request body, not as a query parameter.
     */
    @PUT(value = "exams/{exam_id}/sessions/{session_id}/answer_duration")
    Observable<Void> putAnswerDuration(@Path("exam_id") final String examId, @Path("session_id") final String sessionId, @Body
            ExamAnswerDurationBean examAnswerDurationBean);

    @GET(value = "exams/actions/newest_module")
    Observable<ExamNewestModuleVO> getNewestModule(@Query("user_id") String userId, @Query("edu_period") String edu_period);

    @GET(value = "m/exams/{exam_id}/sessions/{session_id}/upload")
    Observable<ExamUploadInfoBean> getUploadInfoByAsync(@Path("exam_id") final String examId, @Path("session_id") final String sesstionId);

    /**
     * auto_submit=false is fixed in the path template, so every submit through this method carries
     * that value.
     */
    @POST(value = "m/exams/{exam_id}/sessions/{session_id}/submit?auto_submit=false")
    Observable<ExamStartAndSubmitBean> postExamSubmit(@Path("exam_id") final String examId, @Path("session_id") final String sesstionId);

    /**
     * Opens a session with a bodyless POST; the result type is shared with postExamSubmit.
     */
    @POST(value = "m/exams/{exam_id}/sessions")
    Observable<ExamStartAndSubmitBean> postExamStart(@Path("exam_id") final String examId);

    @GET(value = "m/recommend_knowledge_unit_test")
    Observable<List<ExamListItemBean>> getRecommendUnitTest(@Query("knowledge") String knowledge);

    @GET("papers/{paper_id}")
    Observable<PaperSummaryInfoBean> getPaperSummaryInfo(@Path("paper_id") final String paper_id);

    /**
     * role is sent in the role-type header; with a Void result, callers only learn whether the
     * response succeeded.
     */
    @GET(value = "papers/{paper_id}/actions/auth_check")
    Observable<Void> getPaperAuthCheck(@Header("role-type") String role, @Path("paper_id") final String paper_id, @Query("course") String course);

    @GET(value = "exams/{exam_id}")
    Observable<TempExamIsDisabledBean> getExamBaseInfo(@Path("exam_id") final String examId);

    @GET(value = "semester_report_general/{user_id}")
    Observable<TermEvaluationListBean> getSemesterReport(@Path("user_id") String user_id);

    /**
     * question_type, limit and offset are primitive ints and are always sent, while null String
     * filters are dropped from the URL.
     */
    @GET("wrong_questions")
    Observable<ExamWrongAnswersBean> getWrongQuestions(@Query("course") String course,
                                                       @Query("question_type") int question_type,
                                                       @Query("knowledge") String knowledge,
                                                       @Query("knowledge_core_indicator") String knowledge_core_indicator,
                                                       @Query("question_tag_ids") String question_tag_ids,
                                                       @Query("start_date") String start_date,
                                                       @Query("end_date") String end_date,
                                                       @Query("limit") int limit,
                                                       @Query("offset") int offset);
}
