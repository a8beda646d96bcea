/*
 * Loads dialog actions with RxJava, calling FlowInteractManager.getDialogAction on ImComExecutor's
 * IO scheduler and passing the result to the callbacks on the Android main thread.
 * DialogActionOnSubscribe emits one list and then completes. DialogActionSubscriber forwards that
 * list to onLoadSucs and any error to onLoadFaild. Each new call cancels the previous subscription
 * first.
 */
package com.nd.sdp.im.flow_interact_extender.b.a

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import com.nd.sdp.im.flow_interact_extender.b.DialogActionLoader
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class DialogActionLoaderImpl : DialogActionLoader {
    private var subscription: Subscription? = null

    override fun loadDialogAction(convId: String, time: Long, onLoadSucs: (List<IDialogAction>) -> Unit, onLoadFaild: (e: Throwable) -> Unit) {

        // Unsubscribing the earlier load means only the newest request's callbacks fire, and a
        // result still in flight from an older request is dropped.
        subscription?.unsubscribe()

        val onSubscribe = DialogActionOnSubscribe(convId, time)

        subscription = Observable.create(onSubscribe)
                .subscribeOn(ImComExecutor.getInstance().ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DialogActionSubscriber(onLoadSucs, onLoadFaild))
    }

    private class DialogActionOnSubscribe(private val convId: String,
                                          private val time: Long) : Observable.OnSubscribe<List<IDialogAction>> {

        override fun call(subscriber: Subscriber<in List<IDialogAction>>) {
            emitDialogActions(subscriber)
        }

        private fun emitDialogActions(subscriber: Subscriber<in List<IDialogAction>>) {

            // If getDialogAction throws, RxJava routes the exception to the subscriber's onError,
            // so it reaches onLoadFaild on the main thread.
            subscriber.onNext(FlowInteractManager.getDialogAction(convId, time))
            subscriber.onCompleted()
        }
    }

    class DialogActionSubscriber(private val onLoadSucs: (List<IDialogAction>) -> Unit,
                                 private val onLoadFaild: (e: Throwable) -> Unit) : Subscriber<List<IDialogAction>>() {

        override fun onNext(t: List<IDialogAction>) {
            handleDialogActions(t)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            onLoadFaild.invoke(e)
        }

        /**
         * Nothing is needed on completion, because the list was already handed over in onNext.
         */
        override fun onCompleted() {

        }

        private fun handleDialogActions(t: List<IDialogAction>) {
            onLoadSucs.invoke(t)
        }
    }
}
