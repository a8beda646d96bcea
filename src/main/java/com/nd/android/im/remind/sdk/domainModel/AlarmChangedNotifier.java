/*
 * Broadcasts alarm changes across the app through one static PublishSubject. A subscriber to the
 * returned Observable receives only alarms notified after it subscribed, delivered on the Android
 * main thread.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 通知变化的发布器
 *
 */
public class AlarmChangedNotifier {
    private static PublishSubject<IAlarm> mAlarmChangedSubject =  PublishSubject.create();

    /**
     * 通知Alarm变化
     * @param alarm
     */
    public static void notifyAlarmChanged(IAlarm alarm) {
        // Null alarms are dropped here, so subscribers never receive null.
        if (alarm == null) {
            return;
        }
        mAlarmChangedSubject.onNext(alarm);
    }

    /**
     * 获取Alarm变化的Obsevable，在主线程上观察
     * @return
     */
    public static Observable<IAlarm> getAlarmChangedObservable() {
        return mAlarmChangedSubject.asObservable().subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }
}
