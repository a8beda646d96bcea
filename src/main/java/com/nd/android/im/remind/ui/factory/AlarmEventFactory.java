/*
 * Schedules and cancels system alarms for received alarms and local reminders, each delivered as a
 * broadcast to AlarmReceiver. registerAlarm and registerLocalRemind check permission, remind type
 * and the business code before passing a fire time to registerSystemAlarm. The unregister paths
 * rebuild the same broadcast intent so AlarmManager can match and cancel it. The alarm or remind
 * ID is the intent action, and it is the key that links a registration to its cancellation.
 * unregisterAlarm and replaceAlarm move their work onto the main thread before touching
 * AlarmDialogManager.
 */
package com.nd.android.im.remind.ui.factory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.sdk.utils.RxTools;
import com.nd.android.im.remind.ui.broadcast.AlarmReceiver;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 闹钟的工厂类
 *
 */
public enum AlarmEventFactory {

    /**
     * Single enum constant giving one process-wide instance; it holds no fields, so each method
     * works only from its arguments.
     */
    INSTANCE;

    private static final String TAG = "REMIND_BUSINESS_factory";

    /**
     * Checks run in order: without overlay permission a rate-limited toast is posted to the UI
     * thread and nothing is scheduled; SMS or phone remind types are skipped; only a non-empty biz
     * code whose business RemindManager knows reaches AlarmManager.
     */
    public void registerAlarm(final Context context, final BaseReceiveAlarm alarm) {
        if (!AlarmUiUtils.checkFloatWindowPermission(context)) {
            Log.e(TAG, "has not permission");
            RxTools.runOnUiThread(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    AlarmUiUtils.toastNoPopPermission(context);
                }
            });
            return;
        }
        final List<RemindType> remindType = alarm.getRemindType();
        if (remindType.contains(RemindType.SMS) || remindType.contains(RemindType.PHONE)) {
            Log.w(TAG, "sms or phone");
            return;
        }

        if (!TextUtils.isEmpty(alarm.getBizCode()) && RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode()) != null) {
            Date fireTime;
            // A positive delay is used as the absolute fire time in epoch milliseconds and is not
            // added to the remind time; e.g. delay 0 fires at getRemindTime(), while delay
            // 1700000000000 fires at that instant.
            if (alarm.getRemindDelay() <= 0) {
                fireTime = alarm.getRemindTime();
            } else {
                fireTime = new Date(alarm.getRemindDelay());
            }
            Log.e(TAG, "register alarm:" + TimeUtils.getTimeString(fireTime.getTime()) + " remindID:" + alarm.getRemindID());
            registerSystemAlarm(context, alarm.getAlarmID(), fireTime.getTime());
        } else {
            Log.w(TAG, "registerAlarm: unregistered biz code" + alarm.getBizCode());
        }
    }

    private void registerSystemAlarm(Context context, String alarmID, long triggerAt) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ALARM_INFO", alarmID);
        // The request code is always 0 and extras are ignored when PendingIntents are matched, so
        // the action is what keeps each ID's PendingIntent separate; registering the same ID again
        // reuses it and AlarmManager replaces the earlier alarm.
        intent.setAction(alarmID);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(triggerAt));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From M, setExactAndAllowWhileIdle still fires in Doze; from KitKat, set became inexact,
        // so setExact is used; older releases fire set exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e(TAG, "android version above M:" + alarmID);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e(TAG, "android version above KITKAT:" + alarmID);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            Log.e(TAG, "android version above others:" + alarmID);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Cancellation and dialog removal always run on the main thread, either inline or posted
     * through RxTools.
     */
    public void unregisterAlarm(final Context context, final BaseReceiveAlarm alarm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            unRegisterSystemAlarm(context, alarm.getAlarmID());
            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
            return;
        }

        RxTools.runOnUiThread(new Action1<Object>() {
            @Override
            public void call(Object o) {
                unRegisterSystemAlarm(context, alarm.getAlarmID());
                AlarmDialogManager.INSTANCE.removeAlarm(alarm);
            }
        });
    }

    public void replaceAlarm(final Context context, final BaseReceiveAlarm alarm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Log.d(TAG, "replaceAlarm main thread: " + alarm.getAlarmID() + "," + alarm.getRemindID());
            // Cancel and remove come first so registerAlarm starts from nothing; if registerAlarm
            // then returns early, the alarm stays cancelled.
            unRegisterSystemAlarm(context, alarm.getAlarmID());
            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
            registerAlarm(context, alarm);
            return;
        }

        // Emits one item on the main thread, so onNext repeats the main-thread steps.
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                Log.d(TAG, "replaceAlarm work thread: " + alarm.getAlarmID() + "," + alarm.getRemindID());
                unRegisterSystemAlarm(context, alarm.getAlarmID());
                AlarmDialogManager.INSTANCE.removeAlarm(alarm);
                registerAlarm(context, alarm);
            }
        });
    }

    public void registerLocalRemind(Context context, ILocalRemind remind) {
        final String bizCode = remind.getBizCode();
        if (!TextUtils.isEmpty(bizCode) && RemindManager.getInstance().getAlarmBusiness(bizCode) != null) {
            Log.e(TAG, "register remind:" + remind.getRemindID() + " nextFireTime:" + TimeUtils.getTimeString(remind.getNextFireTime()));
            // The remind ID becomes the action, so it shares one key space with alarm IDs, and
            // unRegisterLocalRemind must cancel by the same ID; getNextFireTime is taken as epoch
            // milliseconds.
            registerSystemAlarm(context, remind.getRemindID(), remind.getNextFireTime());
        } else {
            Log.e(TAG, "registerLocalRemind: unregistered biz code:" + bizCode);
        }
    }

    public void unRegisterLocalRemind(Context context, ILocalRemind remind) {
        Log.w(TAG, "unRegisterLocalRemind: " + remind);
        unRegisterSystemAlarm(context, remind.getRemindID());
    }

    public void unRegisterSystemAlarm(Context context, String alarmID) {
        Log.w(TAG, "unRegisterSystemAlarm: " + alarmID);
        // Same component and action as registerSystemAlarm, which is all the match needs; the
        // extra is left out because extras are not compared.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(alarmID);
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent and creates a new one; cancel still
        // removes the alarm because AlarmManager matches by intent equality.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
