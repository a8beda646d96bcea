/*
 * Retrofit interface for the quality exam API under the v1/ prefix. A session is opened by a POST
 * to an exam's sessions path, and its response is left raw. All later session calls take the exam
 * id and a session id. Questions come from one questions endpoint, keyed by the qid query, in
 * three forms: raw body, SingleChoiceQuestion or EmotionQuestion. Answers are sent with PUT as a
 * list; single parts and the whole paper are sent with POST. The exam list and the base info check
 * come from action endpoints.
 */
package com.nd.slp.student.qom.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.qom.model.BaseInfoExists;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.slp.student.qom.model.SubmitAnswer;
import com.nd.slp.student.qom.model.SubmitPart;
import com.nd.slp.student.qom.question.EmotionQuestion;
import com.nd.slp.student.qom.question.SingleChoiceQuestion;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@Service
@RequestMapping("v1/")
public interface QualityService {

    /**
     * Returns the raw ResponseBody as a Call, so the caller parses the session data itself.
     */
    @POST("qom/exams/{exam_id}/sessions")
    Call<ResponseBody> getExamModel(@Path("exam_id") String examId);

    /**
     * Same endpoint as getQuestion, parsed as a SingleChoiceQuestion.
     */
    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Observable<SingleChoiceQuestion> getSingleChoiceQuestion(
            @Path("exam_id") String examId,
            @Path("session_id") String sessionId,
            @Query("qid") String questionId);

    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Call<ResponseBody> getQuestion(
            @Path("exam_id") String examId,
            @Path("session_id") String sessionId,
            @Query("qid") String questionId);

    /**
     * Third view of the same questions endpoint, parsed as an EmotionQuestion; the caller picks
     * the method that matches the question type.
     */
    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Observable<EmotionQuestion> getEmotionUnderstandingQuestion(
            @Path("exam_id") String examId,
            @Path("session_id") String sessionId,
            @Query("qid") String questionId);

    /**
     * The body is a list, so several answers can go in one request.
     */
    @PUT("qom/exams/{exam_id}/sessions/{session_id}/answers")
    Observable<Void> putAnswer(
            @Path("exam_id") String examModelId,
            @Path("session_id") String sessionId,
            @Body() List<SubmitAnswer> answer);

    @POST("qom/exams/{exam_id}/sessions/{session_id}/submit_part")
    Observable<Void> submitPart(@Path("exam_id") String examModelId,
                                @Path("session_id") String sessionId,
                                @Body SubmitPart submitPart);

    @POST("qom/exams/{exam_id}/sessions/{session_id}/submit")
    Observable<Void> submitPaper(
            @Path("exam_id") String examModelId,
            @Path("session_id") String sessionId);

    @GET("qom/exams/actions/my_exams")
    Observable<MyExamsModel> getMyExams(@Query("limit") int limit);

    /**
     * 获取用户基础信息是否存在
     */
    @GET("qom/users/actions/baseinfo_exists")
    Observable<BaseInfoExists> getBasicInfoExists();
}
