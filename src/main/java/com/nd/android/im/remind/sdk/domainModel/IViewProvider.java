package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * Supplies the UI for a business. The three pager classes cover the running, screen-locked and
 * background cases of the alarm dialog.
 */
public interface IViewProvider {
    /**
     * 获取Biz对应的通知View
     * @param context
     * @return
     */
    AlarmBusinessItemView getAlarmBusinessItemView(Context context);

    /**
     * IM运行时，弹出对话框PageView
     * @return
     */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running();

    /**
     * 屏幕锁定时，弹出对话框PageView
     * @return
     */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked();

    /**
     * 后台时的显示界面
     * @return
     */
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background();


    /**
     * 显示通知详情
     * @param context
     * @param alarm
     */
    void showAlarmDetail(Context context, IAlarm alarm);

    /**
     * 通过serverID显示通知的详细信息
     * @param context
     * @param serverID
     */
    void showAlarmServerDetail(Context context, String serverID);

    /**
     * 显示提醒申请的详情
     * @param context
     * @param remindRequestID
     */
    void showRemindRequestDetail(Context context, String remindRequestID);

}
