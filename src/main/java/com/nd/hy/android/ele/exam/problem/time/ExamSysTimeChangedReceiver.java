/*
 * Forwards every received broadcast, whatever its action, to ExamTimeManager.onSysTimeChanged,
 * ignoring both the context and the intent.
 */
package com.nd.hy.android.ele.exam.problem.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExamSysTimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ExamTimeManager.onSysTimeChanged();
    }
}
