/*
 * Reports learning-activity events to the server. Every public overload funnels into the private
 * userEventPost. That method builds a networkx UserEventBodyBean for the current uid, posts it and
 * only logs the outcome. No event is sent while UserInfoBiz has no uid.
 */
package com.nd.sdp.slp.sdk.biz

import android.content.Context
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.network.bean.UserEventBodyBean
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object UserEventBiz {
    private const val TAG: String = "UserEventBiz"

    /**
     * 学习活动统计(上报ID)
     *
     * @param body 上报内容
     */
    @JvmStatic
    fun userEventPost(context: Context?, user_id: String?,
                      body: UserEventBodyBean?) {
        // A null body sends nothing. Both context and user_id are ignored, because the user always
        // comes from UserInfoBiz.
        if (body != null) {
            userEventPost(body.target_id, body.range_id, body.event_type)
        }
    }

    /**
     * 学习活动统计(上报ID)
     *
     * @param targetId 目标id
     * @param rangeId 位置id
     * @param eventType 内容类型
     */
    @JvmStatic
    fun userEventPost(context: Context?, targetId: String?,
                      rangeId: String?, eventType: String?) {
        // The context is ignored; only the three ids are forwarded.
        userEventPost(targetId, rangeId, eventType)
    }

    /**
     * 学习活动统计(上报ID)
     *
     * @param eventType 内容类型
     */
    @JvmStatic
    fun userEventPost(eventType: String) {
        // Target and range stay null, so the bean keeps its own defaults for those fields.
        userEventPost(null, null, eventType)
    }

    /**
     * 学习活动统计(上报ID)
     *
     * @param targetId 目标id
     * @param rangeId 位置id
     * @param eventType 内容类型
     */
    private fun userEventPost(targetId: String?,
                              rangeId: String?, eventType: String?) {

        // With no uid the call returns silently, without a request or a log line.
        val user = UserInfoBiz.getInstance().uid
        if (user != null) {
            val continuousIndex =
                RequestClient.buildService(SdkRequestService::class.java)
                    .postUserEvent(user, com.nd.slp.sdk.networkx.data.UserEventBodyBean().apply {

                        // Each field is assigned only when non-null. Null arguments leave the
                        // bean's default values in place.
                        if (eventType != null) {
                            this.event_type = eventType
                        }

                        if (targetId != null) {
                            this.target_id = targetId
                        }

                        if (rangeId != null) {
                            this.range_id = rangeId
                        }

                    })
                    .onBackpressureLatest()
                    .schedule(observeOn = Schedulers.io())


            // The returned Disposable is discarded. Success and failure only produce a log line,
            // and errors never reach the caller.
            continuousIndex.subscribeBy(
                onError = {
                    Log.e(TAG, "<====>postUserEvent error")
                },
                onNext = {
                    Log.d(TAG, "<====>postUserEvent successful")
                }
            )
        }
    }

}
