/*
 * Models a finished alarm that another user sent to this one; the only operation here is deletion,
 * returned as an Rx Observable. Deleting removes the alarm on the server, then from local storage,
 * marks its data Deleted and notifies listeners. A server reply that the event no longer exists
 * still counts as success, after local removal only.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.AlarmChangedNotifier;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 被邀请者收到的已完成 的提醒
 */

public class ReceiveFinishedAlarm extends BaseReceiveAlarm implements IRecvFinishedAlarm {

    public ReceiveFinishedAlarm(AlarmBean pData) {
        super(pData);
    }

    public ReceiveFinishedAlarm() {
        super();
    }

    @Override
    public Observable<Boolean> delete() {
        // Nothing runs until the Observable is subscribed, and the whole sequence runs on the
        // subscribing thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The server delete runs first, so if it throws, local storage, status and
                    // listeners are left untouched.
                    getHttpService().delete(getData().getAlarmID());
                    getStorageService().delete(ReceiveFinishedAlarm.this);
                    getData().setStatus(AlarmStatus.Deleted.getValue());
                    AlarmChangedNotifier.notifyAlarmChanged(ReceiveFinishedAlarm.this);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    // The error code is compared ignoring case. In this branch the status is not
                    // set to Deleted and no change notification is sent; only the local copy is
                    // removed.
                    if (e.getExtraErrorInfo() != null
                            && e.getExtraErrorInfo().getCode() != null
                            && e.getExtraErrorInfo().getCode().equalsIgnoreCase("REMIND/EVENT_NOT_FOUND")){
                        //the event no longer exists on the server, remove it locally
                        getStorageService().delete(ReceiveFinishedAlarm.this);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }else {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        });

    }

}
