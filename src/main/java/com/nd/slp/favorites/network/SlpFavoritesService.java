package com.nd.slp.favorites.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean;
import com.nd.slp.favorites.network.bean.ExamModuleBean;
import com.nd.slp.favorites.network.bean.FavPhysicalHeathsItemBean;
import com.nd.slp.favorites.network.bean.FavQualityEvaReportItemBean;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.favorites.network.bean.FavoritesListBean;
import com.nd.slp.favorites.network.bean.ListEntity;
import com.nd.slp.favorites.network.bean.TeachingPlanItemSumBean;
import com.nd.slp.favorites.network.body.FavoritesParamBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 收藏Service
 */
@Service
@RequestMapping("v1/")
public interface SlpFavoritesService {

    /**
     * 删除收藏
     *@param favorite_id 收藏id
     */
    @DELETE("favorites/{favorite_id}")
    Observable<Void> deleteFavorite(@Path("favorite_id") String favorite_id);

    /**
     * 取消收藏置顶
     *@param favoriteTopBean 取消使用的收藏id
     */
    @PUT("favorites/actions/cancel_top")
    Observable<Void> putFavoriteCancelTop(@Body FavoriteTopBean favoriteTopBean);


    /**
     * 收藏置顶
     *@param favoriteTopBean 要置顶的收藏id
     */
    @PUT("favorites/actions/top")
    Observable<Void> putFavoriteTop(@Body FavoriteTopBean favoriteTopBean);


    /**
     * 批量删除收藏
     *@param favorite_ids 要删除的收藏id
     */
    @DELETE("favorites/actions/batch_delete")
    Observable<Void> deleteFavorites(@Query("favorite_id") List<String> favorite_ids);

    /**
     * 取消收藏置顶
     *@param body 取消收藏使用的数据实体
     */
    @PUT("favorites/actions/cancel_top")
    Observable<Void> putFavoriteCancelTop(@Body FavoritesParamBody body);


    /**
     * 收藏置顶
     *@param body 置顶收藏使用的数据实体
     */
    @PUT("favorites/actions/top")
    Observable<Void> putFavoriteTop(@Body FavoritesParamBody body);

    /**
     * 获取用户的 报告收藏列表
     */
    @GET("favorites/qom_reports")
    Observable<FavoritesListBean<FavQualityEvaReportItemBean>> qomReports(@Header("Student-Role-Ext") String studentRoleExt
            , @Query("qom_module_code") String qom_module_code
            , @Query("keyword") String keyword
            , @Query("offset") int offset
            , @Query("limit") int limit);


    /**
     * 体测档案收藏列表
     */
    @GET("favorites/physical_healths")
    Observable<FavoritesListBean<FavPhysicalHeathsItemBean>> physicalHealths(@Header("Student-Role-Ext") String atStudentRoleExt
            , @Query("report_type") String report_type
            , @Query("keyword") String keyword
            , @Query("offset") int offset
            , @Query("limit") int limit
    );

    /**
     * 收藏的导师
     */
    @GET("favorites/masters")
    Observable<ListEntity<DoubleTeacherFavoriteBean>> favoritesDoubleTeacher(
            @Query("course") String course, @Query("keyword") String keyword,
            @Query("offset") int offset, @Query("limit") int limit
    );


    /**
     * 老师获取考试模块列表
     */
    @GET("qom/exams/modules")
    Observable<List<ExamModuleBean>> getExamModules();

    //学期教案
    @GET("teaching_plans")
    Observable<TeachingPlanItemSumBean> getTeachingPlan(@Header("role-type") String roleType, @Query("limit") int limit, @Query("offset") int offset);

}
