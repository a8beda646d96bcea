/*
 * Describes how the default remind business appears in the remind UI. The centre dialog class is
 * returned for running and background alarms, and the bottom dialog class when the screen is
 * locked. Both titles and the history list item view are null. The detail callbacks do nothing.
 * Sync is always shown and the add menu is always hidden.
 */
package com.nd.sdp.im.default_remind;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

public class DefaultRemindViewProvider implements ITitledViewProvider {

    /**
     * 获取每个提醒框的 Remind 标题，此处不提供
     */
    @Override
    public String getRemindTitle(Context context) {
        // Returning null means this business supplies no custom title for the remind box.
        return null;
    }

    /**
     * 在历史闹铃列表中，针对每个闹铃项展示的业务View，此处不提供
     */
    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(Context context) {
        // Returning null means history list entries for this business get no extra business view.
        return null;
    }

    /**
     * 返回自定义提醒框的类
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return DefaultRemindDialog_Center.class;
    }

    /**
     * 返回自定义提醒框的类
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return DefaultRemindDialog_Center.class;
    }

    /**
     * 返回锁屏时使用的自定义提醒框的类
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        // The lock screen gets the bottom variant, while every other state uses the centre one.
        return DefaultRemindDialog_Bottom.class;
    }

    /**
     * 获取提醒列表的标题，此处不提供
     */
    @Override
    public String getRemindListTitle(Context context) {
        return null;
    }

    /**
     * 展示指定闹铃的详情，此处不处理
     */
    @Override
    public void showAlarmDetail(Context context, IAlarm alarm) {

    }

    /**
     * 是否需要显示同步
     */
    @Override
    public boolean isNeedShowSync(IAlarm alarm) {
        // This holds for every alarm of this business, whatever its content or state.
        return true;
    }

    /**
     * 是否显示 增加按钮
     */
    @Override
    public boolean showAddMenu() {
        // With false, the remind list shows no add button for this business.
        return false;
    }

    /**
     * 展示服务提醒的请求详情，此处不处理
     */
    @Override
    public void showRemindRequestDetail(Context context, String requestId) {

    }

    /**
     * 展示服务提醒的闹铃详情，此处不处理
     */
    @Override
    public void showAlarmServerDetail(Context context, String alarmId) {

    }
}
