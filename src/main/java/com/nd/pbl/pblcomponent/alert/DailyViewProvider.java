/*
 * Supplies the daily business's views and decides whether a fired alarm is shown. The same pager
 * view class is used for the running, background and screen-locked states. isNeedShowSync returns
 * false when config disables the reminder; it also stops the alarm and returns false when the
 * alarm is not for today or sign-out is already done. Any exception means the alarm is shown. stop
 * finishes the alarm on a shared pool and removes it from the event and dialog registries.
 */
package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyViewProvider implements ICheckShowViewProvider {

    private static final int Max_Thread_Num = 5;

    /**
     * One pool of 5 threads shared by every instance; it is used only as the Rx scheduler in stop.
     */
    private static final ExecutorService mExecutor;

    static {
        mExecutor = Executors.newFixedThreadPool(Max_Thread_Num);
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return DailyAlarmPagerItemView.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(Context context) {

        IConfigManager m = AppFactory.instance().getConfigManager();
        if (m != null) {
            // Reads the config under a fixed component name rather than one passed in.
            IConfigBean bean = m.getComponentConfigBean("com.nd.pbl.pblcomponent");
            if (bean != null) {
                boolean enable = bean.getPropertyBool("open_daily_remind", true);
                if (!enable) {// 默认提醒关闭
                    // Null means no business item view is offered.
                    return null;
                }
            }
        }
        return new DailyAlarmBusinessItemView(context);
    }

    @Override
    public void showAlarmDetail(Context context, IAlarm iAlarm) {

    }

    @Override
    public void showAlarmServerDetail(Context context, String s) {

    }

    @Override
    public void showRemindRequestDetail(Context context, String s) {

    }

    @Override
    public boolean isNeedShowSync(IAlarm iAlarm) {
        try {
            IConfigManager m = AppFactory.instance().getConfigManager();
            if (m != null) {
                IConfigBean bean = m.getComponentConfigBean("com.nd.pbl.pblcomponent");
                if (bean != null) {
                    boolean enable = bean.getPropertyBool("open_daily_remind", true);
                    if (!enable) {// 默认提醒关闭
                        return false;
                    }
                }
            }

            // Compares calendar days in the default time zone. Example: an alarm dated yesterday
            // at 18:30 formats to yesterday's yyyyMMdd, so it is stopped and not shown.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            if (!format.format(new Date()).equals(format.format(iAlarm.getRemindTime()))) {
                stop(iAlarm);
                return false;
            }

            // If execute returns null, unboxing throws, and the catch below makes the method
            // return true.
            if ((Boolean) SignCmd.isSignOutDone().execute()) {
                stop(iAlarm);
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any failure, including one inside stop, falls through to showing the alarm.
            e.printStackTrace();
        }
        return true;
    }

    public void stop(IAlarm iAlarm) {
        if (iAlarm instanceof IRecvRunningAlarm) {
            ((IRecvRunningAlarm) iAlarm).finish()
                    .subscribeOn(Schedulers.from(mExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Boolean>());
        }

        // Unregistering and removal happen only for BaseReceiveAlarm instances; finishing needs
        // IRecvRunningAlarm.
        if (iAlarm instanceof BaseReceiveAlarm) {
            AlarmEventFactory.INSTANCE.unregisterAlarm(AppContextUtils.getContext(), (BaseReceiveAlarm) iAlarm);

            AlarmDialogManager.INSTANCE.removeAlarm((BaseReceiveAlarm) iAlarm);
        }

    }


}
