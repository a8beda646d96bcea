package com.nd.ele.android.hightech.data.service;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.ele.android.hightech.data.model.ExamListInfo;
import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.ele.platform.data.client.ClientApiGenerator;
import com.nd.sdp.android.uc.client.UcClient;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The high-tech exam centre's service: the codes (test types, grades, courses, statuses), the exam list, the unit
 * tests recommended for a knowledge point and an exam's information.
 */
public class HighTechDataService {

    private final HighTechApi mHighTechApi;

    public HighTechDataService(ExamDataConfig config) {
        mHighTechApi = ClientApiGenerator.buildApi(HighTechApi.class, config.getBaseUrl(),
                ExamDataService.headersOf(config), new UcClient());
    }

    public HighTechApi getHighTechApi() {
        return mHighTechApi;
    }

    public interface HighTechApi {
        /** The codes of the given types; all codes when none is given. */
        @GET("/v1/codes")
        Observable<List<HighTechCode>> getHighTechCodes(@Query("code_type") String... codeTypes);

        @GET("/v1/exams")
        Observable<ExamListInfo> getExamList(@Query("grade") String grade, @Query("course") String course,
                @Query("knowledge") String knowledge, @Query("test_type") String testType,
                @Query("status") String status, @Query("limit") int limit, @Query("offset") int offset);

        @GET("/v1/exams/recommend_units")
        Observable<List<ExamInfo>> getRecommendUnitExams(@Query("knowledge") String knowledge);

        @GET("/v1/exams/{exam_id}")
        Observable<ExamInfo> getExamInfo(@Path("exam_id") String examId);
    }
}
