/*
 * Declares the Retrofit endpoints the stores call. They cover the conditional tag-tree download,
 * course rates, learning-log lookup, creation and updates, learning tasks, system configs and
 * psychology modules. getTag and getConfig return a Call for callback use; the rest return RxJava
 * Observables.
 */
package com.nd.sdp.slp.datastore;

import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.CreateLearnModel;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.LearningTaskBody;
import com.nd.sdp.slp.datastore.bean.PostLearnBody;
import com.nd.sdp.slp.datastore.bean.UpdateLearnBody;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.datastore.realmdata.SystemConfig;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@Service
@RequestMapping("v1/")
public interface SlpStoreService {

    /**
     * The fixed curriculum_criteria query is sent along with the parameter queries, and a null
     * date leaves the If-Modified-Since header out.
     */
    @GET("tags/action/get?curriculum_criteria=2011")
    Call<ActionTagModel> getTag(@Header("If-Modified-Since") String date, @Query("course") String course, @Query("tag_type") String type, @Query("edu_period") String eduPeriod);

    @GET("m/uts_rates/{course}")
    Observable<CourseRatesBean> getCourseRates(@Path("course") String course);
    @GET("m/uts_rates/{course}")
    Observable<CourseRatesBean> getCourseRates(@Path("course") String course, @Query("edu_period") String eduPeriod);
    /**
     * asset_id goes in the path and resource_id in the query string.
     */
    @GET("learning_logs/{asset_type}/{asset_id}")
    Observable<LearningLogModel> getLearningLogs(@Path("asset_type") String assetType, @Path("asset_id") String assetId, @Query("resource_id") String resId);
    @POST("learning_logs/{asset_type}")
    Observable<CreateLearnModel> createLearningLog(@Path("asset_type") String assetType, @Query("resource_type") String resourceType, @Body PostLearnBody postLearnBody);
    /**
     * LearingLogStore.createLearningTask calls this and only logs the outcome.
     */
    @POST("learning_tasks")
    Observable<Void> updateLearingTask(@Body LearningTaskBody learningTaskBody);


    /**
     * LearingLogStore wraps this call in retry(2), so one update can be sent up to three times.
     */
    @POST("learning_logs/{asset_type}/{session_id}/logs")
    Observable<Void> updateLearningLog(@Path("asset_type") String assetType, @Path("session_id") String sessionId, @Body UpdateLearnBody updateLogBody
    );

    @GET("configs")
    Call<List<SystemConfig>> getConfig(@Query("category") String category);

    /**
     * QualityModuleStore stores the returned modules under the parent code passed here.
     */
    @GET("qom/exams/modules")
    Observable<List<PsychologyModule>> getModules(@Query("qom_module_parent_code") String parentCode);

}
