/*
 * Builds the exam API through ClientApiGenerator from the config's base URL and a request
 * interceptor that adds the configured headers.
 */
package com.nd.hy.android.ele.exam.data.service;

import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.platform.data.client.ClientApiGenerator;
import com.nd.sdp.android.uc.client.UcClient;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * The exam service: its time, an exam's detail for the user, and the user's exam created when the user starts one.
 */
public class ExamDataService {

    private final ExamApi mExamApi;

    public ExamDataService(ExamDataConfig config) {
        // The base URL is read once here, so a server setting changed later does not move this
        // API.
        mExamApi = ClientApiGenerator.buildApi(ExamApi.class, config.getBaseUrl(), headersOf(config), new UcClient());
    }

    /** Adds the configured headers to every request. */
    public static RequestInterceptor headersOf(ExamDataConfig config) {
        // The map is read on each request, so headers put into the config's map later still go out
        // with later requests.
        return request -> {
            for (Map.Entry<String, String> header : config.getRequestHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        };
    }

    public ExamApi getExamApi() {
        return mExamApi;
    }

    public interface ExamApi {
        /**
         * Returns a plain Long instead of an Observable, so the call runs on the caller's thread
         * and waits for the reply.
         */
        @GET("/v1/server_time")
        Long getServerTime();

        @GET("/v1/exams/{exam_id}/detail")
        Observable<ExamDetail> getExamDetail(@Path("exam_id") String examId);

        @POST("/v1/exams/{exam_id}/user_exams")
        Observable<UserExam> createUserExam(@Path("exam_id") String examId);
    }
}
