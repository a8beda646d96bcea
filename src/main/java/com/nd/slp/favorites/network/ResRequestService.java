package com.nd.slp.favorites.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.favorites.network.bean.Experience;
import com.nd.slp.favorites.network.bean.FaqFavoriteBean;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.res.network.bean.ResourceFavoriteBean;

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
 * Description :资源收藏接口
 */
@Service
@RequestMapping("v1/")
public interface ResRequestService {

    /**
     * 获取某用户的资源收藏列表
     *
     * @param userId 用户ID
     * @param offset 分页参数
     * @param limit 分页参数
     * @return 资源收藏列表
     */
    @GET("favorites/resources")
    Observable<ResourceFavoriteBean> getFavorites(@Query("user_id") String userId, @Query("offset") int offset,
                                                  @Query("limit") int limit);

    /**
     * 获取资源收藏列表
     *
     * @param courses 获取某科目的收藏教材
     * @param queryKey 资源关键字搜索
     * @param resource_types 资源类型
     * @param offset 分页参数
     * @param pageSize 分页参数
     * @return 资源收藏列表
     */
    @GET("favorites/resources")
    Observable<ResourceFavoriteBean> getFavorites(
            @Header("role-type") String userType, @Query("resource_types") String resource_types, @Query("course") String courses,
            @Query("keyword") String queryKey, @Query("offset") int offset, @Query("limit") int pageSize
    );

    /**
     * 获取答疑收藏列表
     *
     * @param course 获取某科目的收藏教材
     * @param keyword 关键字
     * @param offset 分页参数
     * @param limit 分页参数
     * @param favoriteType 收藏数据类型 study_room：学习空间 beike_readroom:百科阅读室 配置后只拉取该tag下的数据
     * @return 答疑收藏列表
     */
    @GET("favorites/faq_answers")
    Observable<FaqFavoriteBean> getFaqFavorites(@Header("role-type") String userType, @Query("keyword") String keyword,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit,
                                                @Query("course") String course,
                                                @Query("favorite_type") String favoriteType
                                              );

    //学生查询老师的答疑收藏列表
    @GET("favorites/faq_question")
    Observable<FaqFavoriteBean> getTeacherFaqFavorites(@Header("role-type") String userType, @Query("keyword") String keyword,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit,
                                                @Query("course") String course);

    /**
     * 删除收藏
     * @param favorite_ids
     */
    @DELETE("favorites/actions/batch_delete")
    Observable<Void> deleteFavorites(@Query("favorite_id") List<String> favorite_ids);

    /**
     * 收藏置顶
     *
     * @param favoriteTopEntity
     */
    @PUT("favorites/actions/top")
    Observable<Void> putFavoriteTop(@Body FavoriteTopBean favoriteTopEntity);

    /**
     * 取消收藏置顶
     *
     * @param cancleFavoriteTopEntity
     */
    @PUT("favorites/actions/cancel_top")
    Observable<Void> putFavoriteCancelTop(@Body FavoriteTopBean cancleFavoriteTopEntity);

    /**
     * 删除收藏
     * @param favorite_id
     */
    @DELETE("favorites/{favorite_id}")
    Observable<Void> deleteFavorite(@Path("favorite_id") String favorite_id);

    /**
     * 添加收藏 分类
     *@param favoriteId 收藏ID
     * @param favoriteType 收藏类型
     */
    @POST("favorites/add/{favorite_id}/type")
    Observable<Void> postFavoritesType(@Path("favorite_id") String favoriteId, @Query("favorite_type") String favoriteType);

    /**
     * 添加心得
     * @param experience 心得
     * @param favoriteId 收藏ID
     */
    @POST("favorites/update/{favorite_id}/experience")
    Observable<Experience> postExperience(@Path("favorite_id") String favoriteId, @Body Experience experience);

}
