/*
 * Singleton that shows incoming reminders in one shared multi-alarm dialog and rings and vibrates
 * for a limited time. init registers home-key and screen receivers that feed one subject, and a
 * screen-off is reported as a home event too. show(context, alarm) checks the business
 * registration, overlay permission, view provider and sender blacklist, then picks a dialog style
 * from lock and foreground state. It then creates or reuses the dialog and starts the bell and
 * vibrator. A single play timer stops both; removeAlarm, hide and release can stop them earlier,
 * and release also unregisters the receivers and drops the dialog.
 */
package com.nd.android.im.remind.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.broadcast.AlarmHomeEventReceiver;
import com.nd.android.im.remind.ui.broadcast.AlarmScreenListener;
import com.nd.android.im.remind.ui.broadcast.AlarmScreenReceiver;
import com.nd.android.im.remind.ui.broadcast.IAlarmHomeEventListener;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Base;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Bottom;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Center;
import com.nd.android.im.remind.ui.view.dialog.creator.AlarmDialogCreator_Top;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 管理闹钟提醒显示
 * 1、Dialog，以及Activity（处理按下Home键时，隐藏当前已显示的闹钟提醒 Activity）
 * 2、显示时，响铃，以及震动效果，到时后自行关闭
 */
@SuppressWarnings("unused")
public enum  AlarmDialogManager {
    /**
     * Enum singleton, so all the state below is process-wide and shared by every caller.
     */
    INSTANCE;
    private static final String TAG = "REMIND_BUSINESS_" + "Dialog";
    /**
     * Holds every pending alarm. The first show creates it, later alarms are added to it, and
     * release cancels and clears it.
     */
    private AlarmRemindDialog mAlarmDialog;

    private AlarmHomeEventReceiver mHomeEventReceiver;
    /**
     * Emits on home-key and screen-off broadcasts, and subscribers see only events that arrive
     * after they subscribe.
     */
    private PublishSubject<Void> mHomeEventPublish = PublishSubject.create();
    private Vibrator mAlarmVibrator;
    private MediaPlayer mAlarmBellPlayer;
    private AlarmScreenReceiver mAlarmScreenReceiver;

    /**
     * Per-alarm subscriptions keyed by alarm ID; removeAlarm looks them up and release
     * unsubscribes them all.
     */
    private HashMap<String, Subscription> mTimerSubs = new HashMap<>();
    /**
     * Pending bell and vibration setup. While it is subscribed, doAlarmRemind skips starting
     * another one.
     */
    private Subscription mPlayerInitSub;
    /**
     * The single deadline after which stopAlarmRemind runs. startPlayTimer cancels the previous
     * one before starting a new one.
     */
    private Subscription mPlayTimerSub;

    /**
     * Call before show so home and screen events reach getHomeEventObservable. The receivers are
     * created once and reused on later calls.
     */
    public void init(Context context) {
        // 1、Home键事件监听
        initHomeEventReceiver(context);
        // 2、亮灭屏监听
        initScreenReceiver(context);
    }

    /**
     * 监听Home键事件
     */
    private void initHomeEventReceiver(final Context context) {
        if (mHomeEventReceiver == null) {
            IAlarmHomeEventListener listener = new IAlarmHomeEventListener() {
                @Override
                public void onHomeEvent() {
                    // Emits a null item because the subject carries Void.
                    mHomeEventPublish.onNext(null);
                }
            };
            mHomeEventReceiver = new AlarmHomeEventReceiver();
            mHomeEventReceiver.setListener(listener);
        }

        try {
            // Only senders that hold this app-specific permission can deliver to the receiver.
            String permission = context.getPackageName() + ".permission.ALARM_RECEIVE_BROADCAST";
            // Registered on the application context so it outlives the calling activity; release
            // unregisters it through the application context as well.
            context.getApplicationContext().registerReceiver(mHomeEventReceiver,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                    permission, null);
        } catch (Exception e) {

        }
    }

    private void initScreenReceiver(Context context) {
        if (mAlarmScreenReceiver == null) {
            mAlarmScreenReceiver = new AlarmScreenReceiver(new AlarmScreenListener() {
                @Override
                public void onScreenOn() {

                }

                @Override
                public void onScreenOff() {
                    // A screen-off is pushed through the same subject as a home press, so
                    // subscribers react to both the same way.
                    mHomeEventPublish.onNext(null);
                }
            });
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.getApplicationContext().registerReceiver(mAlarmScreenReceiver, filter);
        } catch (Exception e) {

        }
    }

    /**
     * 展示闹钟提醒Dialog
     */
    public synchronized void show(final Context context, final BaseReceiveAlarm alarmInfo) {
        // An alarm with no biz code, or whose business is not registered, is dropped with only a
        // log line.
        if (TextUtils.isEmpty(alarmInfo.getBizCode())
                || RemindManager.getInstance().getAlarmBusiness(alarmInfo.getBizCode()) == null) {
            Log.w(TAG, "show: unregistered biz code:" + alarmInfo.getBizCode());
            return;
        }

        Context appContext = context.getApplicationContext();
        // Without the overlay permission the user gets a toast, and nothing is shown or played.
        if (!AlarmUiUtils.checkFloatWindowPermission(context)) {
            AlarmUiUtils.toastNoPopPermission(context);
            return;
        }

        IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(alarmInfo.getBizCode());
        if (alarmBusiness.getViewProvider() == null) {
            Log.w(TAG, "show: unimplemented view provider:"+alarmInfo.getBizCode() + "," + alarmBusiness.getClass().getSimpleName());
            return;
        }

        // The sender is turned into a string with +"" before the lookup. A blacklisted running
        // alarm is finished on the network scheduler without any UI.
        if (RemindBlacklistManager.isBlacklist(context, (alarmInfo.getSender()+""))) {//如果发送方在黑名单列表中，直接展示结束
            if (alarmInfo instanceof ReceiveRunningAlarm) {
                    ((ReceiveRunningAlarm)alarmInfo).finish()
                            .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                            .subscribe(new SimpleSubscriber());
            }
            return;
        }

        // The style depends on the device state at this call. A null result means the provider has
        // no item view for that state.
        AlarmDialogCreator_Base mDialogCreator = getDialogCreator(context, alarmBusiness.getViewProvider());
        if (mDialogCreator == null) {
            Log.w(TAG, "show: dialog creator is null:"+alarmInfo.getBizCode());
            return;
        }

        // The first alarm creates the dialog and later ones are added to it. A style change, e.g.
        // from lock screen to running, only updates gravity and window type instead of rebuilding
        // the dialog.
        if (mAlarmDialog == null) {
            mAlarmDialog = mDialogCreator.createDialog(appContext, alarmInfo);
            Log.w(TAG, "show: create new dialog");
        } else {
            if (mDialogCreator.getGravityType() != mAlarmDialog.getGravityType()) {
                mAlarmDialog.setDialogStatusType(mDialogCreator.getGravityType(), mDialogCreator.getWindowsType());
            }

            Log.d(TAG, "show: reset dialog :"+alarmInfo);
            mAlarmDialog.addAlarm(alarmInfo);
        }

        showAndPlay(context, alarmInfo);
    }

    /**
     * The alarm's timer is cancelled and bell and vibration stop only if there is no dialog, or if
     * removing the alarm from it returns true.
     */
    public void removeAlarm(BaseReceiveAlarm receiveAlarm) {
        Log.w(TAG, "removeAlarm: "+receiveAlarm);
        if (mAlarmDialog == null || mAlarmDialog.removeAlarm(receiveAlarm)) {
            Subscription timerSub = mTimerSubs.get(receiveAlarm.getAlarmID());
            if (RxJavaUtils.isSubscribed(timerSub)) {
                timerSub.unsubscribe();
            }

            stopAlarmRemind();
        }
    }

    /**
     * Stops sound and vibration and dismisses the dialog, but keeps the dialog and its alarms so
     * show(context) can display them again.
     */
    public void hide() {
        Log.w(TAG, "hide: ");
        stopAlarmRemind();
        dismiss();
    }

    public void stopAlarmRemind() {
        Log.w(TAG, "stopAlarmRemind: ");
        // Cancelling the play timer first keeps it from firing after this stop.
        if (RxJavaUtils.isSubscribed(mPlayTimerSub)) {
            mPlayTimerSub.unsubscribe();
        }

        stopAlarmBell();
        stopAlarmVibrator();
    }

    /**
     * Returns true when at least one alarm is queued, whether or not the dialog was already
     * visible. An exception while showing is reported as missing overlay permission, and the
     * method returns false.
     */
    public boolean show(Context context) {
        try {
            if (mAlarmDialog != null && mAlarmDialog.getItemCount() > 0) {
                Log.w(TAG, "show: ");

                if (!mAlarmDialog.isShowing()) {
                    mAlarmDialog.show();
                }
                return true;
            }
        } catch (Exception e) {
            AlarmUiUtils.toastNoPopPermission(context);
        }
        return false;
    }

    public Observable<Void> getHomeEventObservable() {
        // Exposed as a plain Observable so callers cannot push events into the subject.
        return mHomeEventPublish.asObservable();
    }

    /**
     * 释放资源，关闭Dialog等
     */
    public void release(Context context) {
        // Unlike hide, this also cancels and discards the dialog with all queued alarms. Home and
        // screen events stop arriving until init runs again.
        Log.w(TAG, "release: ");
        stopAlarmBell();
        stopAlarmVibrator();
        cancel();
        if (mHomeEventReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(mHomeEventReceiver);
            } catch (Exception e) {

            }
        }

        if (mAlarmScreenReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(mAlarmScreenReceiver);
            } catch (Exception e) {

            }
        }

        // Each timer is unsubscribed before the map is cleared, so none fires after release.
        if (!ParamUtils.isMapEmpty(mTimerSubs)) {
            for (Subscription subscription : mTimerSubs.values()) {
                if (RxJavaUtils.isSubscribed(subscription)) {
                    subscription.unsubscribe();
                }
            }

            mTimerSubs.clear();
        }
    }

    /**
     * 显示并开始提醒
     */
    private void showAndPlay(Context context, BaseReceiveAlarm alarmInfo) {
        // The screen is woken and the reminder started only when the dialog actually shows;
        // otherwise hide stops anything still ringing.
        if (show(context)) {
            // 1 开屏
            AlarmUiUtils.wakeScreenOn(context.getApplicationContext());

            // 2、开始闹钟提醒
            doAlarmRemind(context, alarmInfo);
        } else {
            hide();
        }
    }


    private void doHideDialogTimerCheck(Context context, final BaseReceiveAlarm receiveAlarm) {
        // Finds the registered business whose biz code matches the alarm's, ignoring case, on the
        // IO scheduler, and delivers it on the main thread. Errors are only printed.
        RemindManager.getInstance()
                .getAllBusinessObservable()
                .map(new Func1<List<IAlarmBusiness>, IAlarmBusiness>() {
                    @Override
                    public IAlarmBusiness call(List<IAlarmBusiness> alarmBusinesses) {
                        if (alarmBusinesses != null && !alarmBusinesses.isEmpty()) {
                            for (IAlarmBusiness alarmTarget : alarmBusinesses) {
                                if (alarmTarget.getBizCode().equalsIgnoreCase(receiveAlarm.getBizCode())) {
                                    return alarmTarget;
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IAlarmBusiness>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IAlarmBusiness alarmBusiness) {

                    }
                });
    }

    /**
     * 开始提醒
     */
    private void doAlarmRemind(Context context, BaseReceiveAlarm alarmInfo) {
        doHideDialogTimerCheck(context, alarmInfo);

        // Only one setup runs at a time, so an alarm arriving during a setup neither restarts nor
        // extends the sound.
        if (RxJavaUtils.isSubscribed(mPlayerInitSub)) {
            Log.w(TAG, "doAlarmRemind: mPlayerInitSub isSubscribed");
            return;
        }

        // Example: [CLOCK] both rings and vibrates; [CLOCK, BELL] only rings; [CLOCK, VIBRATION]
        // only vibrates; an empty list does neither.
        List<RemindType> remindTypes = alarmInfo.getRemindType();

        // 闹钟提醒独立出现时，才会响铃和震动
        boolean doBell = remindTypes.contains(RemindType.BELL)
                || (remindTypes.contains(RemindType.CLOCK) && remindTypes.size() == 1);
        boolean doVibrator = remindTypes.contains(RemindType.VIBRATION)
                || (remindTypes.contains(RemindType.CLOCK) && remindTypes.size() == 1);

        // Stopping first ends any earlier ring before the player is reset for this alarm.
        if (doBell) {
            stopAlarmBell();
        }

        if (doVibrator) {
            stopAlarmVibrator();
        }

        // Copied into final locals so the anonymous classes below can read them.
        final boolean playBell = doBell;
        final boolean playVibrator = doVibrator;

        mPlayerInitSub = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The player is created once and reused; initPlayerSetting resets it on each use.
                if (playBell) {
                    if (mAlarmBellPlayer == null) {
                        mAlarmBellPlayer = new MediaPlayer();
                    }
                    initPlayerSetting(context);
                }

                // The duration is in seconds because startPlayTimer uses TimeUnit.SECONDS.
                // Example: an alarm value of 0 with a config of 30 gives 30, and 0 with no config,
                // or a config of 0, gives 15.
                int duration = alarmInfo.getReminderDuration();
                if (duration == 0) {
                    RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
                    if (remindConfig != null) {
                        duration = remindConfig.getDefaultReminderDuration();
                    }
                }

                subscriber.onNext(duration != 0 ? duration : 15); // 未配置时默认15s
                subscriber.onCompleted();
            }
        })
                .compose(RxJavaUtils.<Integer>applyDefaultSchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed setup still vibrates, stopped after the default 15s; the bell is skipped.
                        if (playVibrator) {
                            startPlayTimer(15);
                            doAlarmVibrator(context);
                        }
                    }

                    @Override
                    public void onNext(Integer playTime) {
                        // The deadline starts before the looping ring, so the bell always has a
                        // stop time. Vibration alone starts its own timer with the same duration.
                        boolean bellStarted = playBell && mAlarmBellPlayer != null;
                        if (bellStarted) {
                            startPlayTimer(playTime);
                            mAlarmBellPlayer.start();
                        }

                        if (playVibrator) {
                            if (!bellStarted) {
                                startPlayTimer(playTime);
                            }
                            doAlarmVibrator(context);
                        }
                    }
                });
    }

    private void initPlayerSetting(Context context) {
        try {
            // Reset first so the same player can take a new data source. The ringtone then loops
            // until stopAlarmBell stops it.
            mAlarmBellPlayer.reset();
            mAlarmBellPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            mAlarmBellPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mAlarmBellPlayer.prepare();
            mAlarmBellPlayer.setLooping(true);
            mAlarmBellPlayer.setVolume(volume, volume);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void doAlarmVibrator(Context context) {
        Log.w(TAG, "doAlarmVibrator: ");
        // The vibrator is fetched once from the application context and reused, so
        // stopAlarmVibrator cancels the same instance.
        if (mAlarmVibrator == null) {
            mAlarmVibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        // 震动模式：停顿→震动交替，循环直到取消
        mAlarmVibrator.vibrate(new long[]{650, 800, 100, 100, 100, 100, 100, 100}, 0);
    }

    /**
     * 开始闹钟定时器
     */
    private void startPlayTimer(int delay) {
        Log.w(TAG, "startPlayTimer: ");
        // Only one deadline exists, so a new alarm restarts the countdown from its full duration.
        if (RxJavaUtils.isSubscribed(mPlayTimerSub)) {
            mPlayTimerSub.unsubscribe();
        }

        // Example: a delay of 15 stops bell and vibration 15 seconds after this call, unless the
        // timer is cancelled first.
        mPlayTimerSub = Observable.timer(delay, TimeUnit.SECONDS)
                .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopAlarmRemind();// 发生错误时，也要停止响铃
                    }

                    @Override
                    public void onNext(Long aLong) {
                        stopAlarmRemind();
                    }
                });

    }

    /**
     * 根据状态获取Dialog样式
     */
    private AlarmDialogCreator_Base getDialogCreator(Context context, IViewProvider viewProvider) {
        // Only the style for the current state is tried. Example: unlocked with the app in the
        // background and no background item view gives null, even if a running view exists.
        Context appContext = context.getApplicationContext();
        boolean isScreenLock = AlarmUiUtils.isScreenLock(appContext);
        // 按优先级取样式，锁屏>背景>运行
        if (isScreenLock) {// 锁屏样式
            if (viewProvider.getPagerItemView_ScreenLocked() != null) {
                return new AlarmDialogCreator_Bottom();
            }
        } else if (AlarmUiUtils.isAppBroughtToBackground(appContext)) { // 背景样式
            if (viewProvider.getPagerItemView_Background() != null) {
                return new AlarmDialogCreator_Top();
            }
        } else {// 运行样式
            if (viewProvider.getPagerItemView_Running() != null) {
                return new AlarmDialogCreator_Center();
            }
        }

        return null;
    }

    private void cancel() {
        Log.w(TAG, "cancel: ");
        if (mAlarmDialog != null) {
            mAlarmDialog.cancel();
            // Clearing the field makes the next show build a fresh dialog.
            mAlarmDialog = null;
        }
    }

    private void dismiss() {
        Log.w(TAG, "dismiss: ");
        // The dialog instance and its alarms are kept for a later show.
        if (mAlarmDialog != null && mAlarmDialog.isShowing()) {
            mAlarmDialog.dismiss();
        }
    }

    private void stopAlarmBell() {
        Log.w(TAG, "stopAlarmBell: ");
        // Also cancels a setup still in progress, so stopping during setup keeps its onNext from
        // starting the ring.
        if (RxJavaUtils.isSubscribed(mPlayerInitSub)) {
            mPlayerInitSub.unsubscribe();
        }

        if (mAlarmBellPlayer != null && mAlarmBellPlayer.isPlaying()) {
            mAlarmBellPlayer.stop();
        }
    }

    private void stopAlarmVibrator() {
        Log.w(TAG, "stopAlarmVibrator: ");
        if (mAlarmVibrator != null) {
            mAlarmVibrator.cancel();
        }
    }

    private void showToast(Context context, int resId) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
