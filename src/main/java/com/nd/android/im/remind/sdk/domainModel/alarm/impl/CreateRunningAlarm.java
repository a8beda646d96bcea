/*
 * Created alarm that can be rolled back. rollback checks the status at once, then on subscription
 * asks the server to roll back, marks the bean as rolled back, and swaps this object in the
 * creation cache for a plain BaseCreateAlarm over the same bean.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 状态为Running的事件，可进行回滚操作
 *
 */

public class CreateRunningAlarm extends BaseCreateAlarm implements ICreateRunningAlarm {

    public CreateRunningAlarm(AlarmBean data) {
        super(data);
    }
    public CreateRunningAlarm() {

    }


    /**
     * 回滚
     * @return
     */
    @Override
    public Observable<Boolean> rollback(){
        //只有running状态可以进行回滚
        if (!mData.getStatus().equals(AlarmStatus.Created.getValue())){
            // Returned before Observable.create, so the status check runs when rollback is called,
            // not when the Observable is subscribed.
            return Observable.error(new Exception("can not rollback a not running alarm"));
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    AlarmResult bean = getHttpService().rollback(getData().getAlarmID());

                    // A returned ID that does not end with this alarm's ID yields false, with no
                    // status or cache change.
                    if (!bean.getAlarmID().endsWith(getData().getAlarmID())){
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                        return;
                    }

                    mData.setStatus(AlarmStatus.Rollback.getValue());
                    getAlarmCache().delete(CreateRunningAlarm.this);

                    // The replacement wraps the same bean, now with the rollback status, so the
                    // alarm stays cached but no longer as a running-alarm type.
                    BaseCreateAlarm newAlarm = new BaseCreateAlarm(mData);
                    getAlarmCache().add(newAlarm);
                    subscriber.onNext(true);
                    subscriber.onCompleted();

                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
