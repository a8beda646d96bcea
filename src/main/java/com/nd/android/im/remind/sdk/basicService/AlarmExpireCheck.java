/*
 * Decides whether an alarm is stale by comparing the time elapsed since its remind time with an
 * expiry window given in seconds.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

public class AlarmExpireCheck {

    /**
     * 判断提醒是否已过期（超过过期时间）
     *
     * @param alarm 提醒
     * @return 是否过期
     */
    public static boolean isExpire(IAlarm alarm) {
        // Holds the alarm's remind time in milliseconds; the system clock is read only in the
        // final comparison.
        long currentTime = alarm.getRemindTime().getTime();
        long reminderExpired = alarm.getReminderExpired();
        //提醒消息未设置提醒过期时间
        if (reminderExpired == 0) {
            RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();

            if (remindConfig != null) {
                reminderExpired = remindConfig.getDefaultReminderExpired();
            }
        }
        // The window falls back from the alarm's value, to the config default, to 900 seconds, and
        // is then converted to milliseconds. For example, 0 with no config gives 900 * 1000 =
        // 900000 ms, so an alarm whose remind time was 16 minutes ago counts as expired.
        reminderExpired = (reminderExpired == 0 ? 15 * 60 : reminderExpired) * 1000;
        //如果当前时间大于 【提醒时间】+【提醒过期时间】，则过期
        return System.currentTimeMillis() - currentTime > reminderExpired;
    }

    public static int getExpireDay() {

        // Returns a fixed one, independent of any alarm or config.
        return 1;
    }


}
