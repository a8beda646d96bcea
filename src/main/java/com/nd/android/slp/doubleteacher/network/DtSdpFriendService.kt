/*
 * Declares Retrofit endpoints for the friend service: paged fan and follow lists, one friend
 * record, the app tag groups, a friend request, friend deletion and batch fan/follow counts. The
 * read calls return RxJava 2 Flowable, while request and delete return RxJava 1 Observable, so
 * callers must subscribe with the matching library. The delete call returns Observable<Void>, so
 * it carries no response body.
 */
package com.nd.android.slp.doubleteacher.network

import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendBean
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendGroupResp
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendItemsResp
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendsFansFollowsCountResp
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendsReq
import com.nd.android.slp.doubleteacher.network.bean.DtSdpNtfFrdReq
import com.nd.android.slp.doubleteacher.network.bean.DtSdpNtfFrdResp

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

/**
 * The paging keys are sent with encoded = true so the dollar sign reaches the query as written,
 * and the backslash only stops Kotlin from treating it as a template. With the defaults, a call
 * fetches items 0 to 29.
 */
interface DtSdpFriendService {

    /**获取粉丝信息*/
    @GET("/v0.1/friends/fans")
    fun getFriendFans(
        @Query("uri") uri: String,
        @Query("show_follow") showFollow: Boolean,
        @Query(value = "\$offset", encoded = true) offset: Int = 0,
        @Query(value = "\$limit", encoded = true) limit: Int = 30
    ): Flowable<DtSdpFriendItemsResp>

    /**获取关注信息*/
    @GET("/v0.1/friends/follows")
    fun getFriendFollows(
        @Query("uri") uri: String,
        @Query("show_follow") showFollow: Boolean,
        @Query(value = "\$offset", encoded = true) offset: Int = 0,
        @Query(value = "\$limit", encoded = true) limit: Int = 30
    ): Flowable<DtSdpFriendItemsResp>

    /**获取指定好友身份*/
    @GET("/v0.1/friends/{target_uri}")
    fun getFriend(@Path("target_uri") targetUri: String): Flowable<DtSdpFriendBean>

    /**获取指定用户的分组列表*/
    @GET("/v0.1/tags?tag_type=app")
    fun getFriendGroup(): Flowable<DtSdpFriendGroupResp>

    /**申请加好友*/
    @POST("/v0.1/requests")
    fun requestFriend(@Body dtSdpNtfFrdReq: DtSdpNtfFrdReq): Observable<DtSdpNtfFrdResp>


    /**删除好友
     * @param uri 删除的好友id
     * */
    @DELETE("/v0.1/friends/{uri}")
    fun deleteFriend(@Path("uri") uri: String): Observable<Void>

    /**获取关注数和粉丝数信息 */
    @POST("/v0.1/friends/fans_follows/count")
    fun getFriendsFansFollowsCount(@Body reqDt: DtSdpFriendsReq): Flowable<DtSdpFriendsFansFollowsCountResp>
}
