/*
 * Retrofit interface for the v1.1/ exam list. getMyExams always sends qom_module_parent_code=qom,
 * fixed in the path. It adds limit and seven filters: module code, submit state, title, a year
 * date range, origin and paper type.
 */
package com.nd.slp.student.qom.network.v11;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.qom.model.MyExamsModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@Service
@RequestMapping("v1.1/")
public interface QualityV11Service {

    @GET("qom/exams/actions/my_exams?qom_module_parent_code=qom")
    Observable<MyExamsModel> getMyExams(
            @Query("limit") int limit,
            @Query("qom_module_code") String qomModuleCode,
            @Query("is_submit") String isSubmit,
            @Query("title") String title,
            @Query("year_start_date") String yearStartDate,
            @Query("year_end_date") String yearEndDate,
            @Query("origin") String origin,
            @Query("qom_paper_type") String qomPaperType
    );

}
