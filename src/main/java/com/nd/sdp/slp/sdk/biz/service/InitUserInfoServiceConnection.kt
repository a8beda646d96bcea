/*
 * Binds InitUserInfoService, starts a user info sync as soon as the binding connects, and then
 * unbinds at once. isBinding records whether a bind is still outstanding, so that unbindService
 * unbinds no more than once.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

/**
 * 同步用户信息服务连接
 */
class InitUserInfoServiceConnection(val context: Context, val callback: ServiceCallback) : ServiceConnection {

    private var isBinding = false

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onServiceConnected(name: ComponentName?, ibinder: IBinder?) {
        if (ibinder is InitUserInfoService.ServiceBinder) {
            // The returned Disposable is not kept, and the sync reports through callback after the
            // unbind below.
            ibinder.service.syncUserInfo(callback)
            //解绑该对象上绑定的服务
            isBinding = false
            context.unbindService(this)
        }
    }

    fun bindService() {
        isBinding = true
        context.bindService(Intent(context, InitUserInfoService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun unbindService() {
        if (isBinding) {
            isBinding = false
            context.unbindService(this)
        }
    }
}
