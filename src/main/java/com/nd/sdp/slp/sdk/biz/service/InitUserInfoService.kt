/*
 * A bound service that reloads user info in the background and reports the outcome through a
 * ServiceCallback. A client reaches it through ServiceBinder and calls syncUserInfo, which returns
 * a Disposable for the running work. That work resets and re-initialises UserInfoBiz, then turns
 * any failure into a message the user can read.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.nd.sdp.slp.sdk.biz.R
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.network.SlpNetworkManager
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class InitUserInfoService : Service() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? = ServiceBinder()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Completes only when the reloaded user info is non-null. An exception whose message equals
     * the HTTP 429 string is passed on unchanged. Any other exception becomes a data-error message
     * if the network is available, or a no-network message if it is not.
     */
    fun syncUserInfo(callback: ServiceCallback): Disposable {
        val flowable = Flowable.create<Unit>({
            try {
                UserInfoBiz.evictAll()
                UserInfoBiz.init()
                if (UserInfoBiz.getInstance().getUserInfo() == null) {
                    it.onError(Throwable("UserInfo is NULL"))
                } else {
                    it.onComplete()
                }
            } catch (e: Exception) {
                if (getString(R.string.slp_sdk_common_http_429_message) == e.message) {
                    it.onError(e)
                } else {
                    if (SlpNetworkManager.isNetwrokEnable(this)) {
                        //网络正常但是拉取默认资源数据失败
                        it.onError(Throwable(getString(R.string.slp_sdk_view_error_layout_data_error_msg)))
                    } else {
                        //无网络连接时
                        it.onError(Throwable(getString(R.string.slp_sdk_view_error_layout_error_msg)))
                    }

                }
            }
        }, BackpressureStrategy.LATEST)

        return flowable.schedule().subscribeBy(
                onError = { callback.onError(it) },
                onComplete = { callback.onSuccessful() })
    }

    /**
     * Hands a bound client the service instance itself, so the client can call syncUserInfo
     * directly within the same process.
     */
    inner class ServiceBinder : Binder() {
        val service: InitUserInfoService
            get() = this@InitUserInfoService
    }

}
