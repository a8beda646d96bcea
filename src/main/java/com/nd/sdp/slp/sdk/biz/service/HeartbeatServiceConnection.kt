package com.nd.sdp.slp.sdk.biz.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Keeps HeartbeatService bound while the user is signed in, so that it posts its heartbeats.
 */
class HeartbeatServiceConnection(val context: Context) : ServiceConnection {

    private var isBinding = false

    override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
        isBinding = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The binding stays registered and reconnects when the service restarts.
    }

    fun bindService() {
        if (context.bindService(Intent(context, HeartbeatService::class.java), this, Context.BIND_AUTO_CREATE)) {
            isBinding = true
        }
    }

    @Synchronized
    fun unbindService() {
        if (isBinding) {
            isBinding = false
            context.unbindService(this)
        }
    }
}
