/*
 * Keeps one shared Calendar for server time. The serverTime getter asks ActivityManager whether
 * SyncServerTimeService is running. If it is not, the getter starts the sync and resets the stored
 * value to the device clock before returning it.
 */
package com.nd.sdp.slp.sdk.biz

import android.app.ActivityManager
import android.content.Context
import com.nd.sdp.slp.sdk.biz.service.SyncServerTimeService
import com.nd.smartcan.appfactory.AppFactory
import java.util.Calendar

/**
 * 服务器时间工具类
 */
@Deprecated("这个获取服务器时间准确，可能存在1分钟的误差")
class ServerTimeUtil {
    companion object {
        /**
         * This is internal, so other code in the module can replace it. It holds the device clock
         * as of class load.
         */
        internal var _serverTime: Calendar = Calendar.getInstance()

        @JvmStatic
        val serverTime: Calendar
            get() {
                val res = AppFactory.instance().iApfApplication.applicationContext
                val className = SyncServerTimeService::class.java.name
                // When the sync service is not found, the stored value is replaced with local
                // time. Otherwise whatever was last stored is returned unchanged.
                if (!isServiceRunning(res, className)) {
                    ServerTimeUtils.startSyncServerTime(res)
                    _serverTime = Calendar.getInstance()
                }
                return _serverTime
            }

        @JvmStatic
        fun isServiceRunning(context: Context, className: String): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE requests every running service. Matching is by exact class name,
            // so an empty list or no match returns false.
            val list = am.getRunningServices(Integer.MAX_VALUE)
            if (list.size <= 0) {
                return false
            }
            for (serviceInfo in list) {
                if (serviceInfo.service.className == className) return true
            }
            return false
        }
    }

}
