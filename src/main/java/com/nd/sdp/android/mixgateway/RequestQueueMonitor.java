/*
 * Turns a blocking queue into an Rx stream. call() runs on an io thread and takes entries one at a
 * time, the strategy operator groups them into lists, and each non-empty list goes to the
 * callback. cancel sets a flag and interrupts the taking thread. On unsubscribe, any entries still
 * queued are drained and sent as a final batch, so stopping does not strand offered requests.
 */
package com.nd.sdp.android.mixgateway;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.strategy.AbsOperatorStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.schedulers.Schedulers;

class RequestQueueMonitor implements Action1<Emitter<Pair<String, RequestX>>>, Cancellable {
    BlockingQueue<Pair<String, RequestX>> mQueue;
    Subscription mSubscription;
    volatile boolean mCanceled;
    volatile Thread mThread;

    public RequestQueueMonitor() {
        mQueue = new LinkedBlockingDeque<>();
    }

    /**
     * Subscribes only when there is no live subscription, so repeated start calls are harmless.
     * Resetting mCanceled lets a restart after stop loop again.
     */
    public void start(AbsOperatorStrategy strategy, OperatorCallback callback) {
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            mCanceled = false;
            mSubscription = Observable
                .create(this, Emitter.BackpressureMode.NONE)
                .lift(strategy)
                .filter(entry -> !entry.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                    .doOnUnsubscribe(() -> {
                        if (!mQueue.isEmpty()) {
                            List<Pair<String, RequestX>> list = new ArrayList<>();
                            Pair<String, RequestX> pair;
                            while ((pair = mQueue.poll()) != null) {
                                list.add(pair);
                            }
                            callback.doRequest(list);
                        }
                    })
                .subscribe(callback::doRequest);
        }
    }

    public boolean offer(Pair<String, RequestX> entry) {
        // Refuses entries once stopped. Before the first start the subscription is null, so
        // entries are accepted and wait in the queue.
        if (mSubscription != null && mSubscription.isUnsubscribed()) {
            return false;
        }
        return mQueue.offer(entry);
    }

    public void stop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void call(Emitter<Pair<String, RequestX>> emitter) {
        // Records the looping thread so cancel can interrupt a blocked take().
        mThread = Thread.currentThread();
        emitter.setCancellation(this);
        // An interrupt is caught and the loop re-checks the flag, so only cancellation ends it.
        // With BackpressureMode.NONE the strategy must keep up with the emitted entries.
        while (!isCanceled()) {
            try {
                emitter.onNext(mQueue.take());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() throws Exception {
        // The flag is set before the interrupt, so the woken thread sees it and leaves the loop.
        mCanceled = true;
        Thread thread = mThread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    boolean isCanceled() {
        return mCanceled;
    }
}
