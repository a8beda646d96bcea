/*
 * Retrofit interface for the quality exam endpoints under the v1/ prefix: listing the user's
 * exams, checking base info, opening an exam session, fetching questions, saving answers and
 * submitting a part or the whole paper. Session opening and one question fetch return a raw
 * Call<ResponseBody> for the caller to parse, while the rest return RxJava Observables mapped to
 * model types. Endpoints with a session_id address a session under the exam's sessions path.
 */
package com.nd.slp.student.qualityexam.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.qualityexam.model.BaseInfoExists;
import com.nd.slp.student.qualityexam.model.MyExamsModel;
import com.nd.slp.student.qualityexam.model.SubmitAnswer;
import com.nd.slp.student.qualityexam.model.SubmitPart;
import com.nd.slp.student.qualityexam.question.EmotionQuestion;
import com.nd.slp.student.qualityexam.question.SingleChoiceQuestion;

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

/**
 * 素质测评服务
 */
@RequestMapping("v1/")
@Service
public interface QualityService {

    /**
     * Same questions endpoint as getQuestion and getEmotionUnderstandingQuestion; qid picks the
     * question and the response is parsed as a SingleChoiceQuestion.
     */
    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Observable<SingleChoiceQuestion> getSingleChoiceQuestion(@Path("exam_id")String examId,
                                                          @Path("session_id")String sessionId,
                                                          @Query("qid")String qid);

    @GET("qom/exams/actions/my_exams")
    Observable<MyExamsModel> getMyExams(@Query("limit") int limit);

    @GET("qom/users/actions/baseinfo_exists")
    Observable<BaseInfoExists> getBasicInfoExists();

    /**
     * POSTs to the exam's sessions collection and hands back the raw response body unparsed.
     */
    @POST("qom/exams/{exam_id}/sessions")
    Call<ResponseBody> getExamModel(@Path("exam_id")String examId);

    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Call<ResponseBody> getQuestion(@Path("exam_id")String examId, @Path("session_id")String sessionId, @Query("qid")String qid);

    /**
     * Again the same questions endpoint, parsed here as an EmotionQuestion.
     */
    @GET("qom/exams/{exam_id}/sessions/{session_id}/questions")
    Observable<EmotionQuestion> getEmotionUnderstandingQuestion(@Path("exam_id")String examId, @Path("session_id")String sessionId, @Query("qid")String qid);

    /**
     * Sends all answers in one PUT; Observable<Void> reports only completion or error.
     */
    @PUT("qom/exams/{exam_id}/sessions/{session_id}/answers")
    Observable<Void> putAnswer(@Path("exam_id")String examId, @Path("session_id")String sessionId, @Body List<SubmitAnswer> answers);

    /**
     * Submits the whole session with no request body.
     */
    @POST("qom/exams/{exam_id}/sessions/{session_id}/submit")
    Observable<Void> submitPaper(@Path("exam_id")String examId, @Path("session_id")String sessionId);

    /**
     * 提交本部分
     */

    @POST("qom/exams/{exam_id}/sessions/{session_id}/submit_part")
    Observable<Void> submitPart(@Path("exam_id")String examId, @Path("session_id")String sessionId,
                                            @Body SubmitPart part);
}
