package com.nd.hy.android.ele.exam.data.layer;

import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The exam problems' data: the user's answers of a session.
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
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/answers")
        Observable<List<AnswerResultInfo>> getAnswerResults(@Path("exam_id") String examId,
                @Path("session_id") String sessionId, @Query("question_ids") List<String> questionIds);
    }
}
