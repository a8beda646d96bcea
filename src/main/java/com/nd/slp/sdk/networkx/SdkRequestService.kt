/*
 * Declares the SDK's general Retrofit endpoints: course resources, user data and events,
 * favorites, push unbinding, cloud configs, banners, exam card drawing, wrong-question recovery,
 * templates and service switches. RequestClient.buildService(Class) appends the Service value v1/
 * to base_api, so every relative path here resolves under that prefix. Methods returning Call run
 * only when the caller executes or enqueues them. Flowable methods run when subscribed, through
 * the RxJava2 adapter.
 */
package com.nd.slp.sdk.networkx

import com.nd.slp.sdk.networkx.annotation.Service
import com.nd.slp.sdk.networkx.data.AppSwitchState
import com.nd.slp.sdk.networkx.data.BannerBeans
import com.nd.slp.sdk.networkx.data.CloudConfig
import com.nd.slp.sdk.networkx.data.CodeItemInfo
import com.nd.sdp.slp.sdk.network.bean.DownloadTemplateBean
import com.nd.slp.sdk.networkx.data.ExamDrawBean
import com.nd.slp.sdk.networkx.data.ExamDrawCheckBean
import com.nd.slp.sdk.networkx.data.ExamServerTimeBean
import com.nd.slp.sdk.networkx.data.FavoriteRecordIdResponse
import com.nd.sdp.slp.sdk.network.bean.FavoriteStatus
import com.nd.slp.sdk.networkx.data.HeartbeatBodyBean
import com.nd.slp.sdk.networkx.data.PPTResourceInfo
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig
import com.nd.slp.sdk.networkx.data.SwitchVOList
import com.nd.slp.sdk.networkx.data.UpdateMobileBody
import com.nd.slp.sdk.networkx.data.UserEventBodyBean
import com.nd.sdp.slp.sdk.network.bean.UserInfo
import com.nd.slp.sdk.networkx.data.UserUpdatePwdBean
import com.nd.slp.student.mediaplay.model.VideoUrlInfo as VideoUrlBean
import com.nd.slp.sdk.networkx.data.WrongQuestionsRecoverVo
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit2 Http Request Interface
 */

@Service("v1/")
interface SdkRequestService {

    /********************************************* 课程 **************************************************************/

    @GET("resources/actions/get_document_url")
    fun getDocumentInfo(@Query("document_id") document_id: String): Call<PPTResourceInfo>

    /**
     * A null quality or audioIndex drops that query parameter from the URL, while types is always
     * sent.
     */
    @GET("resources/actions/get_video_url")
    fun getVideoUrl(
        @Query("video_id") videoId: String,
        @Query("quality") quality: Int?,
        @Query("audio_index") audioIndex: Int?,
        @Query("types") types: String
    ): Call<List<VideoUrlBean>>

    /**
     * Reads one fixed config path, unlike cloudConfigs, which takes the key as a path value.
     */
    @GET("configs/course_image_common")
    fun getCourseImageConfig(): Flowable<SlpSystemConfig>


    /********************************************* 向上H5页面 **************************************************************/

    @POST("user/init")
    fun thirdAppUserInit(@Header("third-app-id") thirdAppId: String?, @Query("user_role")userRole: String, @Query("third")third: String): Flowable<UserInfo>


    /********************************************* 学生 **************************************************************/

    @GET("master_info")
    fun getMasterInfo(): Call<UserInfo>

    @GET("users/actions/get_user_info")
    fun getUserInfo(@Query("user_id") userId: String): Call<UserInfo>

    @GET("apps/switch")
    fun appSwitchState(): Call<AppSwitchState>

    @GET("commonapi/get_codes")
    fun getCodeType(@Query("code_type") codeType: String): Call<List<CodeItemInfo>>

    /**
     * user_id fills the path segment, and the converter set in RequestClient serializes the event
     * bean as the JSON body.
     */
    @POST("users/{user_id}/events")
    fun postUserEvent(@Path("user_id") user_id: String, @Body bodyBean: UserEventBodyBean): Flowable<Void>

    /**
     * Kotlin callers may leave out the body, and a new default HeartbeatBodyBean is then sent;
     * Java callers must pass one.
     */
    @POST("commonapi/heartbeat")
    fun postHeartbeat(@Body bodyBean: HeartbeatBodyBean=HeartbeatBodyBean()): Call<Void>

    @POST("users/password/actions/record_modify")
    fun recordModify(): Call<UserUpdatePwdBean>

    /**
     * Returns the raw ResponseBody without conversion, so the caller must close it.
     */
    @PUT("users/{user_id}/mobile")
    fun updateMobile(
        @Path("user_id") userId: String,
        @Body updateMobileBody: UpdateMobileBody
    ): Call<ResponseBody>

    /********************************************* 收藏 **************************************************************/

    @GET("favorites/{favorite_type}/actions/query_status")
    fun queryStatus(@Path("favorite_type") favorite_type: String, @Query("favorite_id") favorite_id: String): Flowable<FavoriteStatus>

    /**
     * postFavorite and favorite call the same endpoint and differ only in returning a Call or a
     * Flowable.
     */
    @POST("favorites/{favorite_type}/{favorite_id}")
    fun postFavorite(@Path("favorite_type") favoriteType: String, @Path("favorite_id") favoriteId: String): Call<FavoriteRecordIdResponse>

    @POST("favorites/{favorite_type}/{favorite_id}")
    fun favorite(@Path("favorite_type") favorite_type: String, @Path("favorite_id") favorite_id: String): Flowable<FavoriteRecordIdResponse>


    /**
     * cancelFavorite and deleteFavorite send the same DELETE by favorite id; only their return
     * types differ.
     */
    @DELETE("favorites/{favorite_id}")
    fun cancelFavorite(@Path("favorite_id") favoriteId: String): Call<Void>

    @DELETE("favorites/{favorite_id}")
    fun deleteFavorite(@Path("favorite_id") favoriteId: String): Flowable<Void>


    /********************************************* 其他 **************************************************************/

    @DELETE("users/{user_id}/impush_unbind")
    fun unbindPush(@Path("user_id") userID: String, @Query("device_id") deviceId: String?): Call<Void>

    @GET("cloud_configs/{config_key}")
    fun cloudConfigs(@Path("config_key") configKey: String): Call<CloudConfig>

    /**
     * In this Flowable form, each subscription sends one request and emits one BannerBeans.
     */
    @GET("banners")
    fun getBanners(@Query("banner_type") bannerType: String): Flowable<BannerBeans>

    /*---------------------------------- 组卷考试 ----------------------------------*/

    /**
     * 答题卡-抽卡
     */
    @POST("papers/{paper_id}/actions/draw")
    fun postExamDraw(
        @Header("role-type") roleType: String,
        @Path("paper_id") paperId: String
    ): Flowable<ExamDrawBean>

    /**
     * 答题卡-抽卡检查
     */
    @GET("papers/{paper_id}/actions/draw_check")
    fun getExamDrawCheck(
        @Header("role-type") roleType: String,
        @Path("paper_id") paperId: String
    ): Flowable<ExamDrawCheckBean>

    /**
     * 通用-服务器时间
     */
    @GET("m/other/date")
    fun getExamServerTime(): Flowable<ExamServerTimeBean>

    /**
     * Both values are required: studentId fills the path and eduPeriod is sent as the edu_period
     * query.
     */
    @GET("students/{student_id}/wrong_questions_recover")
    fun getWrongQuestionsRecover(@Path(value = "student_id") studentId: String, @Query(value = "edu_period") eduPeriod: String): Flowable<WrongQuestionsRecoverVo>


    /**
     * An empty category is still sent, as an empty category query value.
     */
    @GET("templates")
    fun getTemplates(@Query("category") category: String): Flowable<List<DownloadTemplateBean>>

    /**
     * Takes no parameters, and the switches come back wrapped in one SwitchVOList.
     */
    @GET("configs/service_configs/switchs")
    fun getServiceConfigsSwitches(): Flowable<SwitchVOList>
}
