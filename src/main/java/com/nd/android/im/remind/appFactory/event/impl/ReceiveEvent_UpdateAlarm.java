/*
 * Handles alarm update events. The JSON string under content is parsed into a
 * DispatchAlarmChanged, and its biz code selects an IAlarmBusiness from RemindManager. Both that
 * business's received and created alarm lists are then told of the change. Each list update runs
 * on the shared network executor and reports back on the main thread. Only non-null results from
 * the received list reach AlarmDispatchFactory listeners. The handler returns null before this
 * asynchronous work finishes.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.appFactory.event.AlarmDispatchFactory;
import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.ExecutorService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveEvent_UpdateAlarm extends ReceiveEvent_Base {
    private static final String Event_Update_Alarm = "com.nd.social.remindcomponent/update_alarm";
    private static final String Function_Name = "update_alarm" ;
    private static final String TAG = "REMIND_BUSINESS";
    private static final int Max_Thread_Num = 5;
    /**
     * One executor is obtained at class load and shared by every instance and by both list
     * updates.
     */
    private static final ExecutorService mExecutor = ImComExecutor.getInstance().getNetThreadExector();

    public ReceiveEvent_UpdateAlarm() {
        // The dispatch key is update_alarm, while the event name carries the component prefix.
        super(Event_Update_Alarm, Function_Name, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        return onReceiveAlarmChanged(context, param);
    }

    private MapScriptable onReceiveAlarmChanged(Context context, MapScriptable param){
        // param must not be null, and content, if present, must be a String; any other type throws
        // ClassCastException here.
        String str = (String)param.get("content");
        if (TextUtils.isEmpty(str)){
            return null;
        }

        Log.e(TAG, "onReceiveAlarmChanged:" + str);

        DispatchAlarmChanged alarmChanged = null;
        try {
            // A parse failure is printed and leaves alarmChanged null, so the method returns
            // without touching either list.
            alarmChanged = ClientResourceUtils.stringToObj(str,DispatchAlarmChanged.class );
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        if (alarmChanged == null){
            return null;
        }

        // When no business is found for the biz code, the change is dropped.
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(alarmChanged.getBizCode());
        if (business == null){
            return null;
        }

        Log.e(TAG, "update list");

        // The two updates start one after the other but run independently, so their completion
        // order is not fixed.
        updateReceivedList(business, alarmChanged);
        updateCreatedList(business, alarmChanged);
        return null;
    }
    private void updateReceivedList(IAlarmBusiness business,
            final DispatchAlarmChanged alarmChanged) {
        Log.e(TAG, "updateReceivedList："+alarmChanged.getAlarmID());
        // subscribeOn moves the list work onto mExecutor, and observeOn delivers onNext and
        // onError on the main thread, where listeners are called.
        business.getReceivedAlarmList().onAlarmChanged(alarmChanged.getAlarmID(), alarmChanged)
                .subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IReceiveAlarm>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged with the alarm id; listeners are not notified.
                        Log.e(TAG,"error:" +e.getMessage() +" alarm id:" + alarmChanged.getAlarmID());
                    }

                    @Override
                    public void onNext(IReceiveAlarm alarm) {
                        if (alarm == null){
                            return ;
                        }

                        // Listeners receive the id from the updated alarm, not the event_id from
                        // the message, together with the original change data.
                        AlarmDispatchFactory.getInstance().onAlarmChanged(alarm.getAlarmID(),
                                alarmChanged);
                    }
                });
    }

    private void updateCreatedList(IAlarmBusiness business, final DispatchAlarmChanged changed){
        // Scheduling matches the received list, but every callback is empty, so results and errors
        // here are discarded.
        business.getCreatedAlarmList().onAlarmChanged(changed.getAlarmID(), changed).
                subscribeOn(Schedulers.from(mExecutor)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ICreateAlarm>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ICreateAlarm alarm) {

                    }
                });
    }
}
