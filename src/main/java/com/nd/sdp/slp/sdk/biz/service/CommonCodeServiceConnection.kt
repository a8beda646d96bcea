/*
 * A ServiceConnection that binds CommonCodeService and starts a common-code sync as soon as the
 * binder arrives. It keeps each returned Disposable in a CompositeDisposable. Callers call
 * bindService, then unbindService when finished. When no callback was given, the connection
 * unbinds itself right after starting the sync.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.nd.sdp.slp.common.exception.ExceptionReportCenter
import io.reactivex.disposables.CompositeDisposable

/**
 *
 * @param callback 如果回调为空，调用完绑定方法后自动关闭服务连接
 */
class CommonCodeServiceConnection(val context: Context, val callback: ServiceCallback? = null) : ServiceConnection {

    companion object {
        private const val TAG: String = "CommonCodeServiceConnection"
    }

    /**
     * Set by bindService and cleared on disconnect or unbind. unbindService checks it so the
     * connection is not unbound twice.
     */
    private var isBinding = false
    private var compositeDisposable = CompositeDisposable()

    override fun onServiceDisconnected(name: ComponentName?) {
        isBinding = false
    }

    override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
        isBinding = true
        if (iBinder is CommonCodeService.CommonCodeBinder) {
            val disposable = iBinder.getService().syncCommonCode(callback)
            // A disposed CompositeDisposable disposes anything added to it. After unbindService, a
            // fresh one is created so a new sync is not cancelled immediately.
            if (compositeDisposable.isDisposed) compositeDisposable = CompositeDisposable()
            compositeDisposable.add(disposable)
            // The subscription is kept in the composite rather than disposed. Only the binding is
            // released here.
            if (callback == null) {
                isBinding = false
                context.unbindService(this)
            }
        }
    }

    fun bindService() {
        isBinding = true
        context.bindService(Intent(context, CommonCodeService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Synchronized so concurrent calls cannot both pass the isBinding check.
     */
    @Synchronized
    fun unbindService() {
        // The null-callback case is skipped because onServiceConnected has already unbound it.
        if (isBinding && callback != null) {//如果不是null，表示未执行过回调，需手动关闭服务连接
            isBinding = false
            try {
                context.unbindService(this)

            } catch (e: Exception) {
                // A failed unbind is reported and swallowed, so disposal below still runs.
                ExceptionReportCenter.uploadError(TAG, "unbindService", e.message
                        ?: "unbindService error", e)

            }
        }

        // Disposing cancels any sync still in progress.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

}
