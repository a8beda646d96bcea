/*
 * Wraps a Retrofit service whose methods each return an rx Observable; exam and session ids go
 * into the path, question ids into the query, and saved answers into the request body. The service
 * is built outside and passed in, and this class only hands it back.
 */
package com.nd.hy.android.ele.exam.data.layer;

import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.data.model.Question;
import com.nd.hy.android.ele.exam.data.model.UserExam;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The exam problems' data: a paper's questions, the user's answers of a session (saved whole) and its hand-in.
 */
public class DataLayer {

    private final ProblemService mProblemService;

    public DataLayer(ProblemService problemService) {
        mProblemService = problemService;
    }

    public ProblemService getProblemService() {
        return mProblemService;
    }

    public interface ProblemService {
        /**
         * Reads the user's answers in the session for the listed questions.
         */
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/answers")
        Observable<List<AnswerResultInfo>> getAnswerResults(@Path("exam_id") String examId,
                @Path("session_id") String sessionId, @Query("question_ids") List<String> questionIds);

        /**
         * Sends the answers as a list in the request body and gets a list back.
         */
        @PUT("/v1/exams/{exam_id}/sessions/{session_id}/answers")
        Observable<List<AnswerResultInfo>> saveAnswers(@Path("exam_id") String examId,
                @Path("session_id") String sessionId, @Body List<AnswerResultInfo> answers);

        @GET("/v1/exams/{exam_id}/questions")
        Observable<List<Question>> getQuestions(@Path("exam_id") String examId, @Query("question_ids") List<String> questionIds);

        /**
         * Hands in the session; the reply is the user's exam with its session and data.
         */
        @POST("/v1/exams/{exam_id}/sessions/{session_id}/submit")
        Observable<UserExam> submit(@Path("exam_id") String examId, @Path("session_id") String sessionId);
    }
}
