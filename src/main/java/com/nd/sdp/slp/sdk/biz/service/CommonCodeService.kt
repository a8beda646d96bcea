/*
 * A bound service whose binder hands its own instance to local clients so they can call
 * syncCommonCode. That method wraps CommonCodeCache.loadByServer's callback in a Flowable and
 * relays an error or completion to the optional ServiceCallback. It returns a Disposable that the
 * caller must dispose to cancel.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.nd.sdp.slp.datastore.cache.CommonCodeCache
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class CommonCodeService : Service() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder = CommonCodeBinder()

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    fun syncCommonCode(syncCallback: ServiceCallback? = null): Disposable {
        return Flowable.create<Unit>({ e ->
            CommonCodeCache(this).loadByServer(object : CommonCodeCache.SyncCallback {
                override fun onError(errMessage: String) {
                    // Only the message text survives, wrapped in a plain Throwable that reaches
                    // onError below.
                    e.onError(Throwable(errMessage))
                }

                override fun onSuccessful() {
                    // Completion is emitted only when a callback was given. With none, the stream
                    // stays open until its Disposable is disposed.
                    syncCallback?.let {
                        e.onComplete()
                    }
                }
            })
        }, BackpressureStrategy.LATEST).schedule().subscribeBy(
                onError = {
                    syncCallback?.onError(it)
                },
                onComplete = {
                    syncCallback?.onSuccessful()
                }
        )
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    inner class CommonCodeBinder : Binder() {
        /**
         * Returns the enclosing service instance, so a client can call its methods directly.
         */
        fun getService(): CommonCodeService = this@CommonCodeService
    }
}
