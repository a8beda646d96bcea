/*
 * Acts both as the flow-interaction presenter and as an observer of FlowInteractManager,
 * forwarding added and finished interactions to the view. start registers the observer, and stop
 * unregisters it and cancels any pending load. loadFlowInteracts fetches a conversation's
 * interactions on the network scheduler, sorts them by time and pairs them with the stored last
 * time before delivering them on the main thread. That last time lives in FlowInteractPrefs under
 * a key built from the conversation id, and both loads and incoming interactions advance it.
 */
package com.nd.sdp.im.flow_interact_extender.b.a

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractObserver
import com.nd.sdp.im.flow_interact_extender.b.FlowInteractPresenter
import com.nd.sdp.im.flow_interact_extender.c.FlowInteractPrefs
import java.util.Collections
import java.util.Comparator
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class FlowInteractPresenterImpl(private val view: FlowInteractPresenter.FlowInteractView) : IFlowInteractObserver, FlowInteractPresenter {

    companion object

    /**
     * Non-null while a load is running. It is cleared on completion, on error or by stop, and it
     * is used to reject overlapping loads.
     */
    private var subscription: Subscription? = null

    override fun onAddFolowInteract(flowInteract: IFlowInteract) {
        // The time is stored before the view is notified, so a later load reports this
        // interaction's time as the stored last time.
        saveLastTime(flowInteract.time, flowInteract.convId)
        view.onAddFlowInteract(flowInteract)
    }

    override fun onFinishFlowInteract(convId: String, id: String) {
        view.onFinishFlowInteract(convId, id)
    }

    /**
     * 开始
     */
    override fun start() {
        FlowInteractManager.addFlowInteractObserver(this)
    }

    /**
     * 加载流程互动信息
     */
    override fun loadFlowInteracts(convId: String) {

        // Only one load runs at a time. A call made while another load is pending is ignored, even
        // when its convId differs.
        if (subscription != null) {
            return
        }

        val onSubscribe = FlowInteractOnSubscribe(convId)

        subscription = Observable.create(onSubscribe)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<FlowInfo>() {
                    override fun onNext(t: FlowInfo) {
                        handleFlowInfo(t)
                    }

                    override fun onError(e: Throwable) {
                        subscription = null
                        view.onLoadFlowInteractFaild(e)
                    }

                    override fun onCompleted() {
                        subscription = null
                    }

                    private fun handleFlowInfo(t: FlowInfo) {
                        view.onLoadFlowInteractSucs(t.list, t.lastTime)
                    }
                })
    }

    /**
     * 停止

     */
    override fun stop() {
        // Cancelling drops the pending load's callbacks, and clearing the field lets a later
        // loadFlowInteracts run again.
        subscription?.unsubscribe()
        subscription = null
        FlowInteractManager.removeFlowInteractObserver(this)
    }

    private fun saveLastTime(time: Long, convId: String) {
        val key = "lastTime_$convId"
        val lastTimeInPrefs = FlowInteractPrefs.getLong(key)
        // The stored value only moves forward. For example, with 500 stored, an incoming 400
        // leaves 500 and an incoming 600 writes 600. When nothing is stored yet, getLong gives 0.
        if (lastTimeInPrefs < time) {
            FlowInteractPrefs.putLong("lastTime_$convId", time)
        }
    }

    private class FlowInteractOnSubscribe(private val convId: String) : Observable.OnSubscribe<FlowInfo> {

        override fun call(subscriber: Subscriber<in FlowInfo>?) {
            emitFlowInfos(subscriber)
        }

        private fun emitFlowInfos(subscriber: Subscriber<in FlowInfo>?) {
            val flowInteracts = FlowInteractManager.getFlowInteracts(convId)

            // The ascending sort puts the newest interaction last, and the write below reads that
            // item.
            Collections.sort(flowInteracts, TimeComparator)

            val key = "lastTime_$convId"
            // The stored time is read before it is overwritten, so the view gets the previous
            // value. For example, with 100 stored and items at 90 and 150, the view gets lastTime
            // 100 and 150 is stored. Unlike saveLastTime, this write is unconditional.
            val flowInfo = FlowInfo(flowInteracts, FlowInteractPrefs.getLong(key))
            if (!flowInteracts.isEmpty()) {
                val lastFlowInteract = flowInteracts[flowInteracts.size - 1]
                FlowInteractPrefs.putLong(key, lastFlowInteract.time)
            }
            subscriber?.onNext(flowInfo)
            subscriber?.onCompleted()
        }

        private object TimeComparator : Comparator<IFlowInteract> {
            override fun compare(o1: IFlowInteract, o2: IFlowInteract): Int {
                return compareByTime(o1, o2)
            }
        }
    }

    data class FlowInfo(val list: List<IFlowInteract>, val lastTime: Long)

}
/**
 * Returns -1, 0 or 1 directly instead of subtracting the times, so a large Long difference cannot
 * overflow an Int result. Equal times compare as 0.
 */
private fun compareByTime(lhs: IFlowInteract, rhs: IFlowInteract): Int {
    if (lhs.time < rhs.time) {
        return -1
    }
    if (lhs.time == rhs.time) {
        return 0
    }
    return 1
}
