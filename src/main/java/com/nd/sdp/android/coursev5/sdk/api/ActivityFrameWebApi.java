package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.AllStudyInfosVo;
import com.nd.sdp.android.coursev5.data.model.AssistToolVo;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.sdk.model.RedirectVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 活动框架服务API
 */
public interface ActivityFrameWebApi {


    /**
     * @param client_type   PC_WEB, PC_ELECTRON, PC_MOBILE
     */
    @GET("/v2/activity_sets/{activity_set_id}/activities/{activity_id}/assist_tools")
    Observable<List<AssistToolVo>> getAssistTool(@Path("activity_set_id") String activitySetId,
                                                 @Path("activity_id") String activityId,
                                                 @Query("client_type") String client_type);


    /**
     * @param client_type   PC_WEB, PC_ELECTRON, PC_MOBILE
     * @param format_code   tenant_code, businessline_code, provider_code, vendor_code
     * @param config_code   format_code对应的值
     */
    @GET("/v2/activity_sets/{activity_set_id}/activities/{activity_id}/assist_tools")
    Observable<List<AssistToolVo>> getAssistTool(@Path("activity_set_id") String activitySetId,
                                                 @Path("activity_id") String activityId,
                                                 @Query("client_type") String client_type,
                                                 @Query("format_code") String format_code,
                                                 @Query("config_code") String config_code);

    /**
     * @param activityType activityType@activityId
     * @param action       请求动作,Eg.enter
     * @param activityId   activityType对应的ID
     * @param clientType   PC_WEB, PC_ELECTRON, PC_MOBILE
     */
    @GET("/v5/activity_types/{activity_type}/activity/actions/{action}/{activity_id}/redirect")
    Observable<RedirectVo> getRedirectUrl(@Path("activity_type") String activityType, @Path("action") String action,
                                          @Path("activity_id") String activityId, @Query("client_type") String clientType);


    /**
     * @param autoInitLearn 不传,且 数据不存在时, 不会初始化学习信息
     */
    @GET("/v2/activity_sets/{activity_set_id}/full_sessions")
    Observable<AllStudyInfosVo> getStudyInfo(@Path("activity_set_id") String activitySetId,
                                             @Query("auto_init_learn") boolean autoInitLearn);

    /**
     * 获取课程目录信息 V2
     *
     * @param activity_set_id 或 packageId
     */
    @GET("/v2/activity_sets/{activity_set_id}/fulls")
    Observable<CourseCatalogV2> getCourseCatalogV2(@Path("activity_set_id") String activity_set_id);

}
