/*
 * Runs an Action0 on the Android main thread. If the caller is already on that thread, the action
 * runs inline. Otherwise it is scheduled there through an Observable subscribed on
 * AndroidSchedulers.mainThread, and the call returns without waiting for it.
 */
package com.nd.sdp.im.flow_interact_extender.c

import android.os.Looper
import android.util.Log
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

object MainThreadRunner {

    fun runOnMainThread(action0: Action0) {
        val mainLooper = Looper.getMainLooper()
        // Running inline avoids posting, so on the main thread the action finishes before
        // runOnMainThread returns.
        if (mainLooper.thread == Thread.currentThread()) {
            action0.call()
        } else {
            Observable.create<Void>(MainThreadOnSubscribe(action0))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainThreadSubscriber())
        }
    }

    class MainThreadSubscriber : Subscriber<Void>() {
        override fun onNext(t: Void?) {
            handleResult(t)
        }

        /**
         * Errors thrown by the action end here and are logged.
         */
        override fun onError(e: Throwable?) {
            Log.e("MainThreadRunner", "Action failed on main thread", e)
        }

        override fun onCompleted() {

        }

        private fun handleResult(t: Void?) {

        }
    }

    class MainThreadOnSubscribe(private val action0: Action0) : Observable.OnSubscribe<Void> {
        override fun call(t: Subscriber<in Void>?) {
            callAction(t)
        }

        private fun callAction(subscriber: Subscriber<in Void>?) {
            // No value is emitted, and completion alone signals that the action ran.
            action0.call()
            subscriber?.onCompleted()
        }
    }
}
