/*
 * Repeat-click check that keeps a separate last-click time for each view id. Quick clicks on two
 * different buttons both count as normal.
 */
package com.nd.slp.exam.teacher.intf;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import com.nd.slp.exam.teacher.utils.LogUtil;

public abstract class OnPartRepeatClickListener extends ARepeatClickListener {
    private SparseArray<Long> clickTimes = new SparseArray<Long>();

    @Override
    public boolean isRepeatClick(View v) {
        Long currentTime = SystemClock.elapsedRealtime();
        // Views that share an id, including views without one, share a single entry. A view id's
        // first click finds no entry, so it is always normal.
        Long lastTime = clickTimes.get(v.getId());

        if (lastTime != null && currentTime - lastTime < clickRepeatInterval) {
            LogUtil.w("OnGlobalRepeatClickListener", "repeatClick " + "From last normal click to current click interval is " + (currentTime - lastTime) + "ms");
            return true;
        }

        // Stored only for normal clicks. With interval 500 and clicks at 1000, 1300 and 1600 ms on
        // one id, the third counts as normal.
        clickTimes.put(v.getId(), currentTime);
        return false;
    }

    abstract public void onNormalClick(View v);
}
