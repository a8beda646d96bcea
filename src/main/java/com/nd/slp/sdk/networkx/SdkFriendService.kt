/*
 * Declares Retrofit calls to read friend groups and single friends, send friend requests, delete
 * friends and send messages. The Completable methods only signal success or an error.
 */
package com.nd.slp.sdk.networkx

import com.nd.slp.sdk.networkx.entity.SdpFriendBean
import com.nd.slp.sdk.networkx.entity.SdpFriendGroupResp
import com.nd.slp.sdk.networkx.entity.SdpNtfFrdReq
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SdkFriendService {

    /**
     * A path starting with / replaces the base URL's path, so the /v0.1 routes resolve at the host
     * root.
     */
    @GET("/v0.1/tags?tag_type=app")
    fun getFriendGroup(): Flowable<SdpFriendGroupResp>

    @GET("/v0.1/friends/{target_uri}")
    fun getFriend(@Path("target_uri") targetUri: String): Flowable<SdpFriendBean?>

    @POST("/v0.1/requests")
    fun requestFriend(@Body sdpNtfFrdReq: SdpNtfFrdReq): Completable

    @DELETE("/v0.1/friends/{uri}")
    fun deleteFriend(@Path("uri") uri: String): Completable

    /**
     * This path has no leading /, so it is appended to the base URL's path. Each list element
     * becomes its own target_user_id parameter.
     */
    @POST("v1/messages/actions/send")
    fun sendMessage(@Query("target_user_id") targetUserId: List<String>, @Query("template_code") templateCode: String): Completable
}
