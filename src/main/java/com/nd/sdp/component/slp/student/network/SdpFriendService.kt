/*
 * Declares the Retrofit endpoints for friend relations: fetching one friend by URI, paged fan and
 * follow lists, the app's tag groups, batched fan and follow counts, sending a request and
 * deleting a friend. Reads return Flowables that emit the parsed body, while writes return
 * Completables that report only success or error. The paging parameters are marked encoded, so
 * Retrofit adds them without percent-encoding. They default to offset 0 and limit 30, and a null
 * tag_id is left out of the URL.
 */
package com.nd.sdp.component.slp.student.network

import com.nd.sdp.component.slp.student.network.entity.SdpFriendBean
import com.nd.sdp.component.slp.student.network.req.SdpFriendsReq
import com.nd.sdp.component.slp.student.network.req.SdpNtfFrdReq
import com.nd.sdp.component.slp.student.network.resp.SdpFriendGroupResp
import com.nd.sdp.component.slp.student.network.resp.SdpFriendItemsResp
import com.nd.sdp.component.slp.student.network.resp.SdpFriendsFansFollowsCountResp
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SdpFriendService {

    /**
     * The URI goes into the path with Path's default encoding, so characters such as slashes are
     * percent-encoded and the URI stays one path segment.
     */
    @GET("/v0.1/friends/{target_uri}")
    fun getFriend(@Path("target_uri") targetUri: String): Flowable<SdpFriendBean>


    /**
     * 获取粉丝列表
     */
    @GET("/v0.1/friends/fans")
    fun getFriendFans(@Query("uri") uri: String,
                      @Query("show_follow") showFollow: Boolean,
                      @Query(value = "\$offset", encoded = true) offset: Int = 0,
                      @Query(value = "\$limit", encoded = true) limit: Int = 30): Flowable<SdpFriendItemsResp>


    /**
     * 获取关注列表
     */
    @GET("/v0.1/friends/follows")
    fun getFriendFollows(@Query("uri") uri: String,
                         @Query("show_follow") showFollow: Boolean,
                         @Query(value = "\$offset", encoded = true) offset: Int = 0,
                         @Query(value = "\$limit", encoded = true) limit: Int = 30,
                         @Query(value = "tag_id", encoded = true) tagId: String? = null): Flowable<SdpFriendItemsResp>


    /**
     * 获取分组信息
     */
    @GET("/v0.1/tags?tag_type=app")
    fun getFriendGroup(): Flowable<SdpFriendGroupResp>


    /**
     * 获取好友关注及粉丝数量
     */
    @POST("/v0.1/friends/fans_follows/count")
    fun getFriendsFansFollowsCount(@Body req: SdpFriendsReq): Flowable<SdpFriendsFansFollowsCountResp>


    /**
     * Completes without a value on success, and errors if the call fails.
     */
    @POST("/v0.1/requests")
    fun requestFriend(@Body sdpNtfFrdReq: SdpNtfFrdReq): Completable

    /**
     * Uses the same path shape as getFriend, so the same URI form that reads a friend also
     * identifies the friend to remove.
     */
    @DELETE("/v0.1/friends/{uri}")
    fun deleteFriend(@Path("uri") uri: String): Completable

}
