/*
 * Shows the daily-completion alarm as a dialog page with three buttons: stop it for today, snooze
 * it, or stop it and open the daily page. Stopping unregisters the alarm's events, finishes a
 * running alarm on an io thread, drops it from the dialog manager and hides the page. Opening the
 * page also registers a one-shot lifecycle callback, which redisplays pending alarm dialogs once
 * the first activity created after the click is destroyed.
 */
package com.nd.pbl.pblcomponent.alert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.PblEnv2;
import com.nd.smartcan.appfactory.AppFactory;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyAlarmPagerItemView extends AlarmPagerItemView_Base implements View.OnClickListener {

    public DailyAlarmPagerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.starapp_life_alert_dialog;
    }

    @Override
    protected void initView() {
        super.initView();

        findViewById(R.id.no_remind).setOnClickListener(this);
        findViewById(R.id.remind_later).setOnClickListener(this);
        findViewById(R.id.go_page).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.no_remind) {// 不再提醒
            stopToday();
        } else if (id == R.id.remind_later) {// 稍后再说
            // Snooze removes the alarm from the dialog queue before rescheduling it, and does not
            // hide the page itself. Subscribing is what starts the Rx work of remindMeLater, so
            // the io thread is used.
            AlarmDialogManager.INSTANCE.removeAlarm(mAlarm);
            if (mAlarm instanceof IRecvRunningAlarm) {
                ((IRecvRunningAlarm) mAlarm).remindMeLater(getContext(), 600)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<Boolean>());
            }
        } else if (id == R.id.go_page) {
            stopToday();

            // A new callback object is made on each click, so the unregister call just before
            // register acts on an instance that was never registered.
            ActivityLifecycleCallback c = new ActivityLifecycleCallback();
            Application app = (Application) getContext().getApplicationContext();
            app.unregisterActivityLifecycleCallbacks(c);
            app.registerActivityLifecycleCallbacks(c);
            AppFactory.instance().goPage(getContext(), PblEnv2.getInstance().getDailyPage());
        }
    }

    /**
     * A null alarm returns early, so the page stays visible. Otherwise the alarm is unregistered
     * and finished before it is removed from the manager, and the page is hidden last.
     */
    private void stopToday() {
        BaseReceiveAlarm alarm = mAlarm;
        if (alarm == null) {
            return;
        }
        AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), alarm);
        if (alarm instanceof IRecvRunningAlarm) {
            ((IRecvRunningAlarm) alarm).finish()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Boolean>());
        }

        AlarmDialogManager.INSTANCE.removeAlarm(alarm);

        doHide();
    }

    /**
     * Static and weakly referenced, so the callback does not hold the view or keep the recorded
     * activity alive.
     */
    private static class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        private WeakReference<Activity> wActivity;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only the first activity created after registration is recorded; later creations are
            // ignored.
            if (wActivity == null) {
                wActivity = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (wActivity != null) {
                Activity act = wActivity.get();
                if (act == null || act == activity) {// 弱引用Activity已经被释放掉了或者即当前正在运行的Activity
                    // The callback unregisters itself before showing, so it fires at most once.
                    // The application context is passed to the dialog manager because the activity
                    // is being destroyed.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    AlarmDialogManager.INSTANCE.show(activity.getApplicationContext());
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }
}
