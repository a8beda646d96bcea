/*
 * Finished created alarm whose one operation is a lazy delete. The server delete runs on
 * subscription, then the alarm is removed from the creation cache and true is emitted.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 状态已完成的事件，只能删除
 *
 */
public class CreateFinishedAlarm extends BaseCreateAlarm implements  ICreateFinishedAlarm{

    public CreateFinishedAlarm(AlarmBean data) {
        super(data);
    }
    public CreateFinishedAlarm() {

    }


    /**
     * 服务端删除
     */
    @Override
    public Observable<Boolean> delete() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    getHttpService().delete(getAlarmID());
                    // The cache is updated only after the server call succeeds, so a failed delete
                    // leaves the local entry in place.
                    getAlarmCache().delete(CreateFinishedAlarm.this);

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    //如果提示事件已经不存在可以直接删除本地
                    if (e.getExtraErrorInfo().getCode().equalsIgnoreCase("REMIND/EVENT_NOT_FOUND")){
                        getAlarmCache().delete(CreateFinishedAlarm.this);

                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                    else {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }

        });
    }

}
