package com.nd.slp.student.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.slp.student.network.bean.CreateLearnModel;
import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.slp.student.network.bean.LearningLogModel;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.slp.datastore.bean.LearningTaskBody;
import com.nd.sdp.slp.datastore.bean.PostLearnBody;
import com.nd.sdp.slp.datastore.bean.UpdateLearnBody;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.network.realmdata.CommonCode;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * APIs
 * 获取学科配置, 科目配置，qset地址
 */

public interface NetClientService {
    /**
     * 获取课程信息，用来知道用户属于哪个学科
     *
     * @param userId
     * @return
     */
    @GET("users/actions/get_user_info")
    Observable<UserInfo> getUserInfo(@Query("user_id") @Nullable String userId);

    /**
     * 获取学习积分配置
     *
     * @return
     */

    @GET("commonapi/get_codes")
    Call<List<CommonCode>> getCodes(
            @Header("If-Modified-Since") String ifModifiedSince);


    /**
     * 获取资源
     *
     * @param course
     * @param code
     * @param quotaCode
     * @param utsStatus
     * @return
     */
    @GET("m/recommend_resources?limit=20")
    Observable<List<StudyResBean>> getErrorRecomendRes(
            @Query("course") @NonNull String course,
            @Query("code") @NonNull String code,
            @Query("quota_code") String quotaCode,
            @Query("uts_status") String utsStatus);


    /**
     * 获取学科配置
     *
     * @return
     */

    @GET("commonapi/get_grade_courses")
    Observable<List<GradeCourses>> getGradeCourses(@Query("grade") @NonNull String code);

    /**
     * 查询学习日志资源
     *
     * @param assetType  "audios"
     * @param aseetId
     * @param resourceId
     * @return
     */
    @GET("learning_logs/{asset_type}/{asset_id}")
    Observable<LearningLogModel> getLearningLogs(
            @Path("asset_type") String assetType,
            @Path("asset_id") String aseetId,
            @Query("resource_id") String resourceId);

    /**
     * 获取知识点action
     *
     * @return
     */
    @GET("tags/action/get?tag_type=knowledge&curriculum_criteria=2011")
    Call<ActionTagModel> getActionTag(@Header("If-Modified-Since") String ifModifiedSince, @Query("course") String course);


    /**
     * 创建视频、音频学习日志
     *
     * @param assetType    "audios" 或者 “videos”
     * @param resourceType "normal_res"
     * @param postDate
     * @return
     */
    @POST("learning_logs/{asset_type}")
    Observable<CreateLearnModel> createLearningLog(
            @Path("asset_type") String assetType,
            @Query("resource_type") String resourceType,
            @Body PostLearnBody postDate);

    /**
     * 更新学习日志
     *
     * @param assetType  "audios" 或者 “videos”
     * @param sessionId
     * @param bodyMap
     * @return
     */
    @POST("learning_logs/{asset_type}/{session_id}/logs")
    Observable<Void> updateLearningLog(
            @Path("asset_type") String assetType,
            @Path("session_id") String sessionId,
            @Body UpdateLearnBody bodyMap);


    /**
     * 更新学习日志：
     * 用于视频音频学习结束后，提交学习日志至积分系统
     *
     * 注意：使用此接口提交积分，必须要有session_id，即需先通过创建学习日志的接口创建学习日志。
     *
     * @param body
     * @return
     */
    @POST("learning_tasks")
    Observable<Void> updateLearingTask(@Body LearningTaskBody body);
}
