/*
 * Retrofit interface for the v1.1/ my_exams listing; qom_module_parent_code=qom is fixed in the
 * path, while limit, module code and submit state are added as query parameters, and Retrofit
 * leaves out any that are null.
 */
package com.nd.slp.student.qualityexam.network.v11;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.qualityexam.model.MyExamsModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@RequestMapping("v1.1/")
@Service
public interface QualityV11Service {

    @GET("qom/exams/actions/my_exams?qom_module_parent_code=qom")
    Observable<MyExamsModel> getMyExams(@Query("limit") int limit,
                                        @Query("qom_module_code") String elementCode,
                                        @Query("is_submit") String is_submit);
}
