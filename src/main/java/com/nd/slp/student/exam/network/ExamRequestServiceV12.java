/*
 * Declares the version 1.2 exam list endpoints; unlike the other interfaces, the version segment
 * is written into each path rather than given in a RequestMapping annotation.
 */
package com.nd.slp.student.exam.network;

import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.exam.network.bean.ExamListBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

@Service
public interface ExamRequestServiceV12 {

    /**
     * limit and offset are Integer, so passing null leaves them out of the URL as Retrofit does
     * for any null query value; a null role omits the header.
     */
    @GET(value = "v1.2/exams/actions/my_exams")
    Observable<ExamListBean> getMyExams(
            @Header("STUDENT-ROLE-EXT") String role
            , @Query("course") String courseId
            , @Query("status") String status
            , @Query("grade") String gradeId
            , @Query("test_type") String test_type
            , @Query("limit") Integer limit
            , @Query("offset") Integer offset
    );


    @GET(value = "v1.2/exams/actions/my_exams_info")
    Observable<ExamListItemBean> getMyExamsInfo(@Query("exam_id") String examId);
}
