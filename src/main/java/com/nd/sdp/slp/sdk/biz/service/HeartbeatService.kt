/*
 * Sends heartbeats while the service is bound. The first onBind schedules a Timer task that runs
 * after 1 s and then every 60 s. Each tick posts only when this app's process is in the foreground
 * and a user is logged in. A request failure, a null response, a 401 or 403 response, or onDestroy
 * cancels the timer and clears isRunning.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.smartcan.accountclient.UCManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * 发送心跳包后台服务
 */
class HeartbeatService : Service() {
    /**
     * One Timer per service instance. Its background thread runs every tick.
     */
    private val timer = Timer()
    /**
     * Prevents startTimer from scheduling a second task on repeated binds.
     */
    private var isRunning: Boolean = false

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder {
        // The timer starts on binding, not in onCreate, so a started-only service sends no
        // heartbeats.
        startTimer()
        return HeartbeatBinder()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stopService(name: Intent?): Boolean {
        return super.stopService(name)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        isRunning = false
    }

    private fun startTimer() {
        if (!isRunning) {
            isRunning = true
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // A background tick is skipped, but the timer keeps running and checks again
                    // 60 s later.
                    if (isForeground()) {
                        postHeartbeat()
                    }
                }

            }, 1000, 60 * 1000)
        }
    }

    private fun postHeartbeat() {
        // With no logged-in user the tick does nothing, and the schedule continues.
        if (UCManager.getInstance().currentUser != null) {//判断是否登录
            // The request goes through the no-auth client and is enqueued asynchronously. The
            // callbacks below touch the timer from Retrofit's callback thread.
            RequestClient.buildServiceNoAuth(SdkRequestService::class.java)
                    .postHeartbeat().enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>?, t: Throwable?) {
                            // Any transport failure stops heartbeats for the rest of this
                            // instance's life.
                            timer.cancel()
                            isRunning = false
                        }

                        override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                            if (response == null) {
                                timer.cancel()
                                isRunning = false
                            } else {
                                // Only 401 and 403 stop the timer. Any other code, including
                                // server errors, keeps the heartbeat going.
                                if (response.code() == 401 || response.code() == 403) {
                                    timer.cancel()
                                    isRunning = false
                                }
                            }
                        }

                    })
        }
    }

    private fun isForeground(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        runningAppProcesses?.let {
            for (appProcess in runningAppProcesses) {
                if (appProcess.processName == packageName) {
                    // The first process named after the package decides the result. Any importance
                    // other than IMPORTANCE_FOREGROUND counts as background.
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        }
        // A null process list or no matching process counts as not foreground.
        return false
    }

    /**
     * Declares no methods, so a client only holds the binding that keeps the service alive.
     */
    class HeartbeatBinder : Binder() {

    }
}
