/*
 * Holds what the download and upload transmitters share: the transmit entry, the user id, one
 * listener and a set of Rx subscriptions created on first use. Subclasses register each run's
 * subscriber through addSubscriber so that unsubscribeSubscriptions can cancel it on pause or
 * stop. Progress and state changes are written into the entry first and then passed to the
 * listener, and every callback carries the subclass's getTransmitType value.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.transmitter.ITransmitter;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 传输器基类
 */
public abstract class BaseTransmitter implements ITransmitter {

    protected TransmitDentry mTransmitDentry;

    protected String mUid;

    protected TransmitListener mTransmitListener;

    /**
     * Null before the first addSubscriber and again after each unsubscribeSubscriptions call.
     */
    protected CompositeSubscription mSubscriptions;

    public BaseTransmitter(TransmitDentry transmitDentry, String uid) {
        mTransmitDentry = transmitDentry;
        mUid = uid;
    }

    public void addSubscriber(Subscriber subscriber) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }

        mSubscriptions.add(subscriber);
    }

    /**
     *
     * 公共的传输Subscriber
     * @return 公共的传输Subscriber
     */
    Subscriber<String> createCommonTransmitSubscriber() {
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error from the run ends in state 3 before the listener is told of the
                // exception.
                updateState(3);

                if (mTransmitListener != null) {
                    mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
                }
            }

            @Override
            public void onNext(String taskId) {

            }
        };
    }

    @Override
    public TransmitDentry getTransmitDentry() {
        return mTransmitDentry;
    }

    @Override
    public void reset() {
        // 重置传递文件
        if (mTransmitDentry != null) {
            mTransmitDentry.setTransmitSize(0);
            mTransmitDentry.setSpeed(0);
        }
    }

    @Override
    public void setTransmitListener(TransmitListener transmitListener) {
        mTransmitListener = transmitListener;
    }

    public void unsubscribeSubscriptions() {
        if (mSubscriptions != null) {
            if (!mSubscriptions.isUnsubscribed()) {
                mSubscriptions.unsubscribe();
            }

            // Dropped rather than reused, because an RxJava CompositeSubscription that is already
            // unsubscribed unsubscribes anything added to it later, so the next start needs a new
            // one.
            mSubscriptions = null;
        }
    }

    /**
     * 更新传输状态
     * @param state 传输状态
     */
    protected void updateState(int state) {
        if (mTransmitDentry == null) {
            return;
        }

        // The previous state is read before it is overwritten so the listener gets both values;
        // with a null entry the method returns without calling the listener.
        int oldState = mTransmitDentry.getState();
        mTransmitDentry.setState(state);

        if (mTransmitListener != null) {
            mTransmitListener.onTransmitStateChange(getTransmitType(), mTransmitDentry, oldState, state);
        }
    }

    /**
     * 更新传输进度
     * @param transmitSize 已传输大小
     * @param totalSize 总大小
     * @param speed 传输速度
     */
    @Override
    public void updateTransmit(long transmitSize, long totalSize, float speed) {
        if (mTransmitDentry != null) {
            mTransmitDentry.setTransmitSize(transmitSize);
            mTransmitDentry.setSpeed(speed);
        }

        // Unlike updateState, the listener is still called when the entry is null, and then
        // receives a null entry.
        if (mTransmitListener != null) {
            mTransmitListener.onTransmitProgress(getTransmitType(), mTransmitDentry, transmitSize, totalSize);
        }
    }
}
