package com.nd.slp.res.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.network.bean.BoxBindingInfoBean;
import com.nd.slp.res.network.bean.EvaluateBodyBean;
import com.nd.slp.res.network.bean.EvaluateItemBean;
import com.nd.slp.res.network.bean.EvaluateListBean;
import com.nd.slp.res.network.bean.InformResourceBody;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.res.network.bean.RecommendProgressBean;
import com.nd.slp.res.network.bean.RecommendStudentBean;
import com.nd.slp.res.network.bean.RecommendTeacherBean;
import com.nd.slp.res.network.bean.ResClassBean;
import com.nd.slp.res.network.bean.ResourceDetailBean;
import com.nd.slp.res.network.bean.ResourceFavoriteBean;
import com.nd.slp.res.network.bean.ResourceListBean;
import com.nd.slp.res.network.bean.ResourcePlayListBean;
import com.nd.slp.res.network.bean.RoleMaterialBean;
import com.nd.slp.res.network.bean.ServiceConfigBean;
import com.nd.slp.res.network.bean.StudentsBean;
import com.nd.slp.res.network.bean.ThemeInfoBean;
import com.nd.slp.res.network.bean.favorite.FavoriteQueryBean;
import com.nd.slp.res.network.bean.favorite.FavoriteTopBean;
import com.nd.slp.res.network.bean.favorite.RecommendResourceBody;
import com.nd.slp.res.network.bean.favorite.ResourceUrgingBean;

import java.util.List;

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
 * 资源服务
 */
@RequestMapping("v1/")
@Service
public interface ResRequestService {

    /**
     * 获取收藏列表
     *
     * @param roleType      角色信息
     * @param resourceTypes 资源类型
     * @param subject       学科
     * @param keyword       搜索关键词
     * @param page          偏移量
     * @param size          每页大小
     */
    @GET("favorites/resources")
    Observable<ResourceFavoriteBean> getFavorites(
            @Header("role-type") String roleType,
            @Query("resource_types") String resourceTypes,
            @Query("course") String subject,
            @Query("keyword") String keyword,
            @Query("offset") int page,
            @Query("limit") int size);

    /**
     * 批量删除收藏
     *
     * @param favoriteIdList 收藏 id 列表
     */
    @DELETE("favorites/actions/batch_delete")
    Observable<Void> deleteFavorites(@Query("favorite_id") List<String> favoriteIdList);

    /**
     * 获取收藏状态
     *
     * @param favoriteType 收藏类型
     * @param favoriteId   收藏id
     */
    @GET("favorites/{favorite_type}/actions/query_status")
    Observable<FavoriteQueryBean> getFavoriteStatus(@Path("favorite_type") String favoriteType, @Query("favorite_id") String favoriteId);

    /**
     * 添加收藏
     *
     * @param favoriteType 收藏类型
     * @param favoriteId   收藏id
     */
    @POST("favorites/{favorite_type}/{favorite_id}")
    Observable<Void> postFavorite(@Path("favorite_type") String favoriteType, @Path("favorite_id") String favoriteId);

    /**
     * 删除收藏
     *
     * @param favoriteId 收藏id
     */
    @DELETE("favorites/{favorite_id}")
    Observable<Void> deleteFavorite(@Path("favorite_id") String favoriteId);

    /**
     * 置顶收藏
     *
     * @param favoriteTopBean 置顶收藏 body
     */
    @PUT("favorites/actions/top")
    Observable<Void> putFavoriteTop(@Body FavoriteTopBean favoriteTopBean);

    /**
     * 取消收藏置顶
     *
     * @param favoriteTopBean 取消置顶收藏 body
     */
    @PUT("favorites/actions/cancel_top")
    Observable<Void> putFavoriteCancelTop(@Body FavoriteTopBean favoriteTopBean);

    /**
     * @param assetType        资源类型
     * @param tchsOneSubject   一级学科 Id
     * @param tchsTwoSubject   二级学科 Id
     * @param knowledge        知识
     * @param eduPeriod        教学阶段
     * @param course           管理端课程id
     * @param excellent        是否优资（"excellent":"0"为普通资源，"excellent":"1"为优资）
     * @param title            资源搜索关键字
     * @param logicBookId      教材 id
     * @param logicChapterId   章节 id
     * @param physical_param   优先推荐的资源标识
     * @param sort_type        1 根据推荐搜索
     * @param no_course_type   备课资源id
     */
    @GET("resources_rss/actions/search")
    Observable<ResourceListBean> getResources(
            @Query("keyword") String title,
            @Query("course") String course,
            @Query("no_course_type") String no_course_type,
            @Query("edu_period") String eduPeriod,
            @Query("origin") String origin,
            @Query("asset_type") String assetType,
            @Query("knowledge") String knowledge,
            @Query("ability_level") String ability_level,
            @Query("sort_type") String sort_type,
            @Query("excellent") String excellent,
            @Query("limit") int pageSize,
            @Query("offset") int offsetItem,
            @Query("resource_type") String resource_type,
            @Query("tchs_one_subject") String tchsOneSubject,
            @Query("tchs_two_subject") String tchsTwoSubject,
            @Query("ability") String ability,
            @Query("textbook_id") String logicBookId,
            @Query("chapter_ids") String logicChapterId,
            @Query("physical_param") String physical_param);

    /**
     * 获取教材层级目录
     *
     * @param codeType common type查询 名师课堂：masterClassroomV2  微课：microClass
     */
    @GET("commonapi/get_codes")
    Observable<List<ThemeInfoBean>> getOneTheme(@Query("code_type") String codeType);

    /**
     * 获取服务配置
     *
     * @param propertyKey 服务配置 key
     */
    @GET("configs/service_configs")
    Observable<List<ServiceConfigBean>> getServiceConfig(@Query("property_key") String propertyKey);

    /**
     * 推荐给学生
     *
     * @param recommendResourceBody 推荐单个资源给学生 body
     */
    @POST("resources_rss/recommend")
    Observable<Void> recommendResource(
            @Header("role-type") String roleType,
            @Body RecommendResourceBody recommendResourceBody);

    /**
     * 推荐资源学习进度
     *
     * @param recommendId 推荐记录 id
     * @param resourceId  推荐资源 id
     * @param orderBy     排序方式
     */
    @GET("resources_rss/recommend/{teacher_recommend_id}/progress")
    Observable<RecommendProgressBean> getRecommendProgress(
            @Header("role-type") String roleType,
            @Path("teacher_recommend_id") String recommendId,
            @Query("resource_id") String resourceId,
            @Query("order_by") String orderBy);

    /**
     * 获取老师推荐列表
     *
     * @param subject       学科
     * @param offset        偏移量
     * @param limit         每页大小
     */
    @GET("resources_rss/recommend_teacher")
    Observable<RecommendTeacherBean> getRecommendTeacher(
            @Header("role-type") String roleType,
            @Query("course") String subject,
            @Query("no_course_type") String no_course_type,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("start_date") String start,
            @Query("end_date") String end);

    /**
     * 获取老师班级信息
     *
     * @param resClassSubject 学科
     */
    @GET("teachers/{teacher_id}/students")
    Observable<ResClassBean> getResClassInfo(
            @Path("teacher_id") String id,
            @Query("course") String resClassSubject);

    /**
     * 获取老师推荐列表下对应学生的推荐列表（含学习进度）
     *
     * @param subject  推荐资源学科
     * @param role     学生角色信息
     * @param userID   学生 id
     * @param teacher  教师为了获取学生不同班级的推荐记录，需要传递必要参数
     * @param pageSize 每页大小
     * @param start    推荐资源创建日期-开始时间
     * @param end      推荐资源创建日期-结束时间
     * @param page     偏移量
     */
    @GET("resources_rss/recommend_student")
    Observable<RecommendStudentBean> getRecommendStudent(
            @Header("role-type") String role,
            @Header("STUDENT-ROLE-EXT") String studentRoleExt,
            @Query("course") String subject,
            @Query("no_course_type") String no_course_type,
            @Query("offset") int page,
            @Query("limit") int pageSize,
            @Query("start_date") String start,
            @Query("end_date") String end,
            @Query("edu_period") String eduPeriod,
            @Query("user_id") String userID,
            @Query("teacher_id") String teacher);

    /**
     * 获取同年级同科目的学生列表
     *
     * @param guide 教师id
     */
    @GET("students/guide/students")
    Observable<List<StudentsBean>> getResStudents(@Query("teacher_id") String guide);

    /**
     * 获取年级学科与学生绑定信息
     *
     * @param userId userId
     */
    @GET("users/actions/get_user_info")
    Observable<RoleMaterialBean> getBookInfoUser(@Query("user_id") String userId);

    /**
     * 绑定年级学科与学生
     *
     * @param classBookChapter 绑定信息
     */
    @POST("resources_rss/actions/add_textbook_user")
    Observable<FilterConditions.ClassBookChapter> postBookInfoUser(@Body FilterConditions.ClassBookChapter classBookChapter);

    /**
     * 举报资源
     *
     * @param resourceId        举报的资源id
     * @param informResourceBody 举报上传
     */
    @POST("resources/{resource_id}/inform")
    Observable<String> informResource(
            @Path("resource_id") String resourceId,
            @Body InformResourceBody informResourceBody);

    /**
     * 评论
     *
     * @param evaluateBodyBean evaluateBodyBean
     */
    @POST("evaluates")
    Observable<EvaluateItemBean> postEvaluateResource(@Body EvaluateBodyBean evaluateBodyBean);

    /**
     * 编辑评论
     *
     * @param evaluateBodyBean evaluateBodyBean
     */
    @PUT("evaluates/{evaluate_id}")
    Observable<EvaluateItemBean> putEvaluateResource(
            @Path("evaluate_id") String id,
            @Body EvaluateBodyBean evaluateBodyBean);

    /**
     * 获取评论
     *
     * @param evaluate_type evaluate_type
     * @param target        target
     * @param user_id       user_id
     */
    @GET("evaluates")
    Observable<EvaluateListBean> getEvaluates(
            @Query("evaluate_type") String evaluate_type,
            @Query("target") String target,
            @Query("user_id") String user_id
    );

    /**
     * 推送资源到格华盒子
     *
     * @param resourceId 资源 ID
     */
    @POST("resources/gehua/actions/push_to_gehua")
    Observable<Void> pushResource2GeHua(@Query("resource_id") String resourceId);

    /**
     * 格华绑定
     *
     * @param code 绑定码
     */
    @POST("resources/gehua/actions/bind_gehua")
    Observable<Void> bindingBoxByCode(@Query("bind_code") String code);

    /**
     * 查询格华绑定：绑定信息
     */
    @GET("resources/gehua/actions/get_bind_gehua")
    Observable<BoxBindingInfoBean> getBoxBindingInfo();

    /**
     * 资源分享数+1
     *
     * @param resourceId 资源id
     */
    @PUT("resources/{resource_id}/share")
    Observable<Void> putShareCount(@Path("resource_id") String resourceId);

    /**
     * 移除格华绑定
     */
    @GET("resources/gehua/actions/unbind_gehua")
    Observable<Void> unBindingBox();

    //常见问题，微课使用的接口
    @GET("micro_courses/{micro_course_id}")
    Observable<MicroCourseBean> getMicroCourse(@Path("micro_course_id") String microCourseId);

    /**
     * 根据资源Id获取资源基础信息
     *
     * @param resId （的资源id）
     * @return 资源基础信息
     */
    @GET("resources/{resource_id}")
    Observable<ResourceDetailBean> getResourceDetail(@Path("resource_id") String resId);

    /**
     * 提交推荐记录
     */
    @POST("precision_teaching/recommend/actions/urging")
    Observable<Void> postUraged(@Body ResourceUrgingBean body);

    /**
     * 刷新 NDR token
     *
     * @return 服务配置
     */
    @POST("ndr2/token/refresh")
    Observable<ServiceConfigBean> getNdrToken();

    /**
     * 添加我的点播播放记录
     *
     * @param id   点播id
     * @param type 类型：优资：excellent ；course2准全课：working
     */
    @POST("resources/{resource_id}/actions/play_record")
    Observable<Void> postResourcePlayRecord(@Path("resource_id") String id, @Query("play_origin") String type);

    /**
     * 删除我的点播播放记录
     *
     * @param DeleteId 点播id列表
     */
    @DELETE("resources/play_records/actions/batch_delete")
    Observable<Void> deleteResourcePlayRecord(@Query("id") List<String> DeleteId);

    /**
     * 删除所有我的点播播放记录
     */
    @DELETE("resources/play_records/actions/delete_all")
    Observable<Void> deleteAllResourcePlayRecord();

    /**
     * 获取我的点播播放记录
     *
     * @param course    学科
     * @param page      偏移量
     * @param pageSize  每页大小
     * @return 我的点播播放记录列表
     */
    @GET("resources/actions/get_play_records")
    Observable<ResourcePlayListBean> getResourcePlayRecord(
            @Query("course") String course,
            @Query("no_course_type") String no_course_type,
            @Query("offset") int page,
            @Query("limit") int pageSize);

    /**
     * 获取播放历史
     *
     * @param course 学科
     * @param limit  每页大小
     * @param offset 偏移量
     * @return 播放历史资源列表
     */
    @GET("resources/actions/get_play_records")
    Observable<ResourceListBean> getResourceHistory(
            @Query("course") String course,
            @Query("no_course_type") String no_course_type,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 获取最新资源
     *
     * @param eduPeriod 教学阶段
     * @param course    学科
     * @param limit     个数
     * @return 最新资源
     */
    @GET("resources_rss/actions/newest")
    Observable<ResourceListBean> getResourcesRecommend(
            @Query("edu_period") String eduPeriod,
            @Query("course") String course,
            @Query("limit") int limit);

    /**
     * 相关点播推荐：格华
     *
     * @param resourceId   资源id
     * @param oneSubject   一级学科
     * @param twoSubject   二级学科
     * @param title        标题
     */
    @GET("resources/gas/related_recommend")
    Observable<ResourceListBean> getGasResRelatedRecommend(@Query("resource_id") String resourceId,
                                                           @Query("no_course_type") String no_course_type,
                                                           @Query("one_subject") String oneSubject,
                                                           @Query("two_subject") String twoSubject,
                                                           @Query("title") String title);

    /**
     * 相关点播推荐
     *
     * @param resourceId   资源id
     * @param ability      能力
     * @param knowledge    知识
     ***/
    @GET("resources/related_recommend")
    Observable<ResourceListBean> getResRelatedRecommend(@Query("resource_id") String resourceId,
                                                        @Query("ability") String ability,
                                                        @Query("knowledge") String knowledge);

    /**
     * 相关推荐：在特殊专区
     *
     * @param resourceId   资源id
     * @param title        标题
     * @param course       学科
     ***/
    @GET("resources/specis/related_recommend")
    Observable<ResourceListBean> getSpecisResRelatedRecommend(@Query("resource_id") String resourceId,
                                                              @Query("no_course_type") String no_course_type,
                                                              @Query("title") String title,
                                                              @Query("course") String course);
}
