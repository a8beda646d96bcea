/*
 * Declares Retrofit endpoints for favorites, user events and info, configs, templates, paper draws
 * and account updates, all written as paths relative to the base URL. Methods that return
 * Observable run when subscribed, while Call methods must be executed or enqueued by the caller.
 * The paths have no leading '/', which Retrofit needs in order to keep the base URL's own path
 * instead of replacing it.
 */
package com.nd.sdp.slp.sdk.network;

import com.nd.sdp.slp.sdk.network.bean.DownloadTemplateBean;
import com.nd.sdp.slp.sdk.network.bean.EpidemicBean;
import com.nd.sdp.slp.sdk.network.bean.ExamDrawBean;
import com.nd.sdp.slp.sdk.network.bean.FavoriteRecordIdResponse;
import com.nd.sdp.slp.sdk.network.bean.FavoriteStatus;
import com.nd.sdp.slp.sdk.network.bean.HelpCenter;
import com.nd.sdp.slp.sdk.network.bean.JurisdictionEntity;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.bean.UpdateMobileBody;
import com.nd.sdp.slp.sdk.network.bean.UserConfigInfo;
import com.nd.sdp.slp.sdk.network.bean.UserEventBodyBean;
import com.nd.sdp.slp.sdk.network.bean.UserExtendInfoSum;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.network.bean.UserUpdatePwdBean;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.sdk.networkx.data.ExamDrawCheckBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * RequestClient reads this through AnnotationLooker and concatenates it onto the base. With its
 * trailing '/', the relative paths below resolve beneath it.
 */
@RequestMapping("v1/")
@Deprecated
@Service
public interface SdkRequestService {

    /**
     * 收藏资源
     *
     * @param favoriteType 资源类型
     * @param favoriteId   资源ID
     */
    @POST("favorites/{favorite_type}/{favorite_id}")
    Observable<FavoriteRecordIdResponse> favorite(@Path("favorite_type") String favoriteType, @Path("favorite_id") String favoriteId);

    /**
     * 查询收藏状态
     *
     * @param favoriteType 资源类型
     * @param favoriteId   资源ID
     */
    @GET("favorites/{favorite_type}/actions/query_status")
    Observable<FavoriteStatus> queryStatus(@Path("favorite_type") String favoriteType, @Query("favorite_id") String favoriteId);

    /**
     * 取消收藏
     *
     * @param favorite_id 收藏记录ID
     */
    @DELETE("favorites/{favorite_id}")
    Observable<Void> deleteFavorite(@Path("favorite_id") String favorite_id);

    /**
     * 提交用户行为
     *
     * @param userId    用户id
     * @param eventBean 用户行为数据
     */
    @POST("users/{user_id}/events")
    Observable<Void> postUserEvent(@Path("user_id") String userId, @Body UserEventBodyBean eventBean);

    /**
     * 获取指定key的配置
     */
    @GET("configs/{config_key}")
    Observable<EpidemicBean> getConfig(@Path("config_key") String key);

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute(), which
     * blocks, or with enqueue().
     */
    @GET("master_info")
    Call<UserInfo> getMasterInfo();

    @GET("users/actions/get_user_info")
    Call<UserInfo> getUserInfo(@Query("user_id") String userId, @Query("role_code") String roleCode);

    /**
     * 获取用户扩展信息
     */
    @GET("districts/extend")
    Call<UserExtendInfoSum> getUserExtend(@Query("range_id") String rangeId, @Query("range_type") String rangeType);

    /**
     * 获取课次图片配置
     */
    @GET("configs/course_image_common")
    Observable<SlpSystemConfig> getCourseImageConfig();

    /**
     * 获取模板列表
     */
    @GET("templates")
    Observable<List<DownloadTemplateBean>> getTemplates(@Query("category") String category);

    /**
     * 获取服务配置信息
     */
    @GET("configs/service_configs/operates")
    Call<UserConfigInfo> getUserConfigInfo();


    /**
     * 获取隐藏模块配置
     */
    @GET("master_infos/module/hide")
    Call<JurisdictionEntity> getJurisdiction();

    /**
     * Like the other Call methods, each Call instance can be executed only once; clone() it to
     * repeat the request.
     */
    @GET("roles/hide_help_center")
    Call<HelpCenter> getHelpCenter();

    /**
     * 抽题检查
     */
    @GET("papers/{paper_id}/actions/draw_check")
    Observable<ExamDrawCheckBean> getExamDrawCheck(@Header("role-type") String roleType, @Path("paper_id") String paperId);


    /**
     * role-type travels as a per-call header and paper_id as an encoded path segment; this POST
     * sends no body.
     */
    @POST("papers/{paper_id}/actions/draw")
    Observable<ExamDrawBean> postExamDraw(@Header("role-type") String roleType, @Path("paper_id") String paperId);


    /**
     * The raw ResponseBody comes back unconverted and has to be closed by whoever reads it.
     */
    @PUT("users/{user_id}/mobile")
    Call<ResponseBody> updateMobile(@Path("user_id") String userId, @Body UpdateMobileBody body);

    /**
     * 如果能修改，在修改前，先生成修改记录
     */
    @POST("users/password/actions/record_modify")
    Call<UserUpdatePwdBean> recordModify();
}
