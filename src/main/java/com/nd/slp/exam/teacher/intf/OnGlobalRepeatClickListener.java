/*
 * Repeat-click check that shares a single timestamp across every view using this listener
 * instance. It suits a group of buttons that must not fire in quick succession.
 */
package com.nd.slp.exam.teacher.intf;

import android.os.SystemClock;
import android.view.View;

import com.nd.slp.exam.teacher.utils.LogUtil;

public abstract class OnGlobalRepeatClickListener extends ARepeatClickListener {
    private long lastClickTime = 0;

    @Override
    public boolean isRepeatClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();

        if (currentTime - lastClickTime < clickRepeatInterval) {
            LogUtil.w("OnGlobalRepeatClickListener", "repeatClick " + "From last normal click to current click interval is " + (currentTime - lastClickTime) + "ms");
            return true;
        }

        // Updated only on normal clicks. With interval 500 and clicks at 1000, 1300 and 1600 ms,
        // the second is a repeat and the third is normal again.
        lastClickTime = currentTime;
        return false;
    }
}
