/*
 * Opens reminder selection with a Context and gives back the current reminders as strings.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder;

import android.content.Context;

import java.util.List;

/**
 * 选择提醒人
 */
public interface OnSelectReminderListener {
    void onSelectReminder(Context pContext);

    List<String> getReminders();
}
