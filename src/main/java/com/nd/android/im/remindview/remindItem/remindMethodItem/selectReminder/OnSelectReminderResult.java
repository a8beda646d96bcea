/*
 * Receives the chosen reminders as a list of strings.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder;

import java.util.List;

/**
 * 选择提醒人的结果
 */
public interface OnSelectReminderResult {
    void onSelectReminderResult(List<String> result);
}
