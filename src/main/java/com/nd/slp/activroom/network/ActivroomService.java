package com.nd.slp.activroom.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.activroom.network.bean.DistrictBean;
import com.nd.slp.activroom.network.bean.LiveClassroomItemBean;
import com.nd.slp.activroom.network.bean.LiveClassroomsBean;
import com.nd.slp.activroom.network.bean.LiveCourseInfoBean;
import com.nd.slp.sdk.networkx.data.PPTResourceInfo;
import com.nd.slp.activroom.network.bean.VideoUrlBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@Service
@RequestMapping("v1/")
public interface ActivroomService {

    /**
     * 获取配置数据
     *
     * @param configType 配置项类型
     * @return 配置对象
     */
    @GET("configs/{config_key}")
    Observable<ConfigBean> getConfig(@Path("config_key") String configType);

    /**
     * 获取特定id地区
     *
     * @return 地区信息
     */
    @GET("districts/{district_code}")
    Observable<DistrictBean> getSpecialDistrict(@Path("district_code") String districtCode);

    /**
     * 获得学生直播课列表
     *
     * @param roleType 角色类型
     * @param status 活动状态
     * @param keyword 搜索关键字
     * @param history 是否history
     * @param start_date 开始时间
     * @param end_date 结束时间
     * @param limit 每页条数
     * @param offset 页数
     * @return LiveClassroomsBean
     */
    @GET("master/live_lessons/students")
    Observable<LiveClassroomsBean> getLiveLessons(@Header(value = "role-type") String roleType,
                                                  @Query("status") String status,
                                                  @Query("course") String course,
                                                  @Query("keyword") String keyword,
                                                  @Query("grade") String grade,
                                                  @Query("history") boolean history,
                                                  @Query("start_date") String start_date,
                                                  @Query("end_date") String end_date,
                                                  @Query("limit") int limit,
                                                  @Query("offset") int offset);

    /**
     * 获得老师直播课列表
     *
     * @param roleType 角色类型
     * @param course 课程
     * @param keyword 搜索关键字
     * @param start_date 开始时间
     * @param end_date 结束时间
     * @param limit 每页条数
     * @param offset 页数
     * @return LiveClassroomsBean
     */
    @GET("master/live_lessons")
    Observable<LiveClassroomsBean> getTeacherLiveLessons(
            @Header(value = "role-type") String roleType,
            @Query("course") String course,
            @Query("keyword") String keyword,
            @Query("grade") String grade,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 获取直播课详情信息
     *
     * @param lesson_id 课程ID
     * @return LiveCourseInfoBean
     */
    @GET("master/live_lessons/{live_lesson_id}")
    Observable<LiveCourseInfoBean> getCourseDetailInfo(@Path("live_lesson_id") String lesson_id);

    /**
     * 直播课推荐
     *
     * @return 推荐的直播课集合
     */
    @GET("master/live_lessons/recommend")
    Observable<List<LiveClassroomItemBean>> getLiveRecommend();

    /**
     * 直播课报名
     *
     * @param lesson_id 课程ID
     */
    @POST("master/live_lessons/{live_lesson_id}/actions/apply")
    Observable<String> applyLiveCourse(@Path("live_lesson_id") String lesson_id);

    /**
     * 直播课取消报名
     *
     * @param lesson_id 课程ID
     */
    @POST("master/live_lessons/{live_lesson_id}/actions/apply_cancel")
    Observable<String> applyLiveCourseCancel(@Path("live_lesson_id") String lesson_id);

    /**
     * 获取文档信息
     *
     * @param documentId 文档ID
     * @return 文档信息
     */
    @GET("resources/actions/get_document_url")
    Observable<PPTResourceInfo> getDocumentInfo(@Query("document_id") String documentId);

    /**
     * 获取视频信息
     *
     * @param videoId 视频ID
     * @return 视频信息
     */
    @GET("resources/actions/get_video_url")
    Observable<List<VideoUrlBean>> getVideoUrl(@Query("video_id") String videoId,
                                               @Query("quality") Integer quality,
                                               @Query("audio_index") Integer audio_index,
                                               @Query("types") String types);

}
