/*
 * Keeps an estimated server time in ServerTimeUtil by moving a Calendar forward one second per
 * loop tick. Every SYNC_INTERVAL_SECONDS ticks it also fetches the real server time.
 * onHandleIntent runs the loop on the IntentService worker thread when it receives an
 * ACTION_SYNC_SERVER_TIME intent. The first fetch that succeeds saves the time through
 * ServerTimeUtils, resets the calendar, ends the loop and stops the service. The loop thread and
 * the io-thread response share serverTime and count, and setupServerTime guards them with
 * @Synchronized.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import com.nd.sdp.slp.common.exception.ExceptionReportCenter
import com.nd.sdp.slp.common.utils.DateUtil
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.biz.ServerTimeUtil
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils
import com.nd.slp.sdk.networkx.NetworkUtil
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.slp.sdk.networkx.data.ExamServerTimeBean
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/**
 * 保活服务器时间的服务，每次获取到服务器时间后，保存到 SP
 */
class SyncServerTimeService : IntentService(TAG) {
    companion object {
        const val TAG = "SyncServerTimeService"

        const val SYNC_INTERVAL_SECONDS: Int = 60
    }

    private lateinit var serverTime: Calendar
    private var count = 0
    @Volatile
    private var isLooping = true
    private var flowableTime: Flowable<ExamServerTimeBean>? = null
    private lateinit var requestService: SdkRequestService

    override fun onCreate() {
        super.onCreate()
        serverTime = Calendar.getInstance()
        requestService = RequestClient.buildServiceNoAuth(SdkRequestService::class.java)
    }

    override fun onHandleIntent(intent: Intent?) {
        // Only the first matching intent starts the loop. Because flowableTime then stays set, any
        // later intent returns without doing anything.
        if ("ACTION_SYNC_SERVER_TIME" == intent?.action && null == flowableTime) {
            flowableTime = requestService.getExamServerTime()
            timeLooper()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 时间跟随本地时间而更新
     */
    private fun timeLooper() {
        while (isLooping) {
            // count starts at 0, so the first pass sends a request. After that a request goes out
            // whenever count is a multiple of 60, for example at 60 and 120.
            if (count % SYNC_INTERVAL_SECONDS == 0) {
                requestServerTime()
            }
            setupServerTime()
            SystemClock.sleep(1_000)
        }
    }

    private fun requestServerTime() {
        if (NetworkUtil.isNetworkEnable(applicationContext)) {
            flowableTime!!.onBackpressureDrop()
                    .schedule(Schedulers.io(), Schedulers.io())
                    .subscribeBy(
                            onNext = {
                                val sysTime = SystemClock.elapsedRealtime()
                                val serverTime = DateUtil.format2Date(it.date)
                                ServerTimeUtils.putCurrentServerTime(applicationContext, serverTime, sysTime)
                                setupServerTime(serverTime)
                                isLooping = false
                                stopSelf()
                            },
                            onComplete = {
                            },
                            onError = {
                                Log.e(TAG, "requestServerTime ====>" + it.localizedMessage)
                                ExceptionReportCenter.uploadError(TAG, "Sdk/SERVER_TIME_REQUEST_FAILED", it.localizedMessage, it)
                            }
                    )
        } else {
            ExceptionReportCenter.uploadError(TAG, "Sdk/SERVER_TIME_REQUEST_FAILED", "网络不可用，无法请求服务器时间")
        }

    }

    /**
     * 设置服务器时间， 由于是秒级的处理，所以用累加秒数模拟
     */
    @Deprecated("2020年2月27日 01:22:32 这套做法的服务器时间可能存在1分钟的误差")
    @Synchronized
    fun setupServerTime(serverTimeResponse: Date? = null) {
        // Without a response the calendar moves forward one second per call. Since each tick takes
        // slightly more than one second, the estimate drifts until the next fetch corrects it.
        if (serverTimeResponse == null) {
            serverTime.add(Calendar.SECOND, 1)
            count++
        } else {
            serverTime.time = serverTimeResponse
            count = 1
        }
        ServerTimeUtil._serverTime = serverTime
    }
}
