/*
 * Models a running alarm that another user sent to this one, with state changes each returned as
 * an Rx Observable that does its work when subscribed. Finishing calls the server, then replaces
 * the stored running object with a ReceiveFinishedAlarm over the same data, unregisters the
 * scheduled trigger and notifies listeners. Snoozing re-registers the trigger at a new time.
 * Finishing the origin remind goes through the remind HTTP service instead. Server error codes for
 * an event that is already finished or missing are turned into success.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.AlarmChangedNotifier;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 被邀请者收到的正在运行的提醒
 */

public class ReceiveRunningAlarm extends BaseReceiveAlarm implements IRecvRunningAlarm {

    public ReceiveRunningAlarm(AlarmBean pData) {
        super(pData);
    }

    public ReceiveRunningAlarm() {
        super();
    }


    @Override
    public Observable<Boolean> finish() {
        // This check runs when finish() is called, not on subscribe. Any status other than Created
        // yields an error Observable without contacting the server.
        if (!mData.getStatus().equals(AlarmStatus.Created.getValue())) {
            return Observable.error(new Exception("can not finish a not running alarm"));
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    AlarmResult bean = getHttpService().finish(getData().getAlarmID());
                    // The result counts when the returned ID ends with this alarm's ID, so a
                    // returned "x-42" matches a local "42". Otherwise false is emitted and nothing
                    // local changes.
                    if (bean.getAlarmID().endsWith(getData().getAlarmID())) {
                        mData.setStatus(AlarmStatus.Finished.getValue());
                        // The status is set first, so the data handed to the new finished object
                        // is already marked Finished.
                        updateStoreCache();
                        AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), ReceiveRunningAlarm.this);

                        AlarmChangedNotifier.notifyAlarmChanged(ReceiveRunningAlarm.this);

                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }


                } catch (DaoException e) {
                    if (e.getExtraErrorInfo() != null && e.getExtraErrorInfo().getCode() != null) {
                        // An alarm the server already finished counts as success. It is stored as
                        // finished and unregistered from AlarmEventFactory, but no change
                        // notification is sent.
                        if (e.getExtraErrorInfo().getCode().equalsIgnoreCase("REMIND/EVENT_HAS_FINISHED")) {
                            mData.setStatus(AlarmStatus.Finished.getValue());
                            updateStoreCache();
                            AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), ReceiveRunningAlarm.this);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                            return;
                        }

                        if (e.getExtraErrorInfo().getCode().equalsIgnoreCase("REMIND/EVENT_NOT_FOUND")) {
                            //no this alarm anymore delete it!
                            getStorageService().delete(ReceiveRunningAlarm.this);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    // Any other DaoException is reported as an error, including one without extra
                    // error info or with an unrecognised code.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isExpired() {
        // The alarm is expired once the current time passes the remind time plus
        // Alarm_EXPIRE_DELAY. For example, a remind time of 1,000,000 ms and a delay of 60,000 ms
        // make it expired from 1,060,001 ms.
        return (System.currentTimeMillis() > (getRemindTime().getTime() + BusinessConfig.Alarm_EXPIRE_DELAY));
    }

    /**
     * The old trigger is unregistered as soon as this method is called. The new one is registered
     * only on subscription, so a result that is never subscribed leaves no trigger in place.
     */
    @Override
    public Observable<Boolean> remindMeLater(final Context pContext, final int pDelaySecond) {
        //first unregister origin
        AlarmEventFactory.INSTANCE.unregisterAlarm(pContext, ReceiveRunningAlarm.this);
        //second register delay
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The multiplication is done in int before it is added to the long. For example,
                // 300 seconds gives now + 300,000 ms.
                long triggerAtMillis = System.currentTimeMillis() + pDelaySecond * 1000;
                // The absolute trigger time, not the length of the delay, is stored through
                // setRemindDelay before the alarm is registered again.
                ReceiveRunningAlarm.this.setRemindDelay(triggerAtMillis);
                AlarmEventFactory.INSTANCE.registerAlarm(pContext, ReceiveRunningAlarm.this);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> finishOriginRemind() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Finishes by remind ID, not alarm ID. Unlike finish(), no unregister or
                    // change notification follows, and every DaoException is passed on with no
                    // special error codes.
                    getRemindHttpService().finish(getData().getRemindID());
                    mData.setStatus(AlarmStatus.Finished.getValue());
                    updateStoreCache();
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Swaps the stored running entry for a ReceiveFinishedAlarm over the same data, carrying the
     * remind delay over. The delete runs before the add.
     */
    private void updateStoreCache() {
        getStorageService().delete(ReceiveRunningAlarm.this);
        ReceiveFinishedAlarm finished = new ReceiveFinishedAlarm(mData);
        finished.setRemindDelay(getRemindDelay());
        getStorageService().add(finished);

    }

    /**
     * Reads the duration from the base class. setAlarmDuration ignores its argument, so the
     * duration cannot be changed through this class.
     */
    public int getAlarmDuration() {
        return getReminderDuration();
    }

    public void setAlarmDuration(int pDuration) {
        //no use
    }

}
