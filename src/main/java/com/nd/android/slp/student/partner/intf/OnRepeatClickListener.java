/*
 * Click listener that filters repeat clicks per view id. A click counts as normal only when no
 * earlier click is stored for that id or the interval has passed since that id's last normal
 * click; otherwise it goes to onRepeatClick.
 */
package com.nd.android.slp.student.partner.intf;

import android.util.SparseArray;
import android.view.View;

import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

public abstract class OnRepeatClickListener implements View.OnClickListener {

    private final int DEFAULT_CLICK_INTERVAL = 500;
    private int       clickInterval          = DEFAULT_CLICK_INTERVAL;
    /**
     * Keyed by view id, so separate views with the same id share one timestamp.
     */
    private SparseArray<Long> clickTimes     = new SparseArray<>();

    public OnRepeatClickListener() {
    }

    public OnRepeatClickListener(int clickInterval) {
        this.clickInterval = clickInterval;
    }

    public abstract void onNormalClick(View v);

    @Override
    public final void onClick(View v) {
        Long nowTime  = System.currentTimeMillis();
        Long clickTime = clickTimes.get(v.getId());
        // Only normal clicks store a time. With 500 ms, clicks at 0, 300 and 600 ms give normal,
        // then repeat (300), then normal again, because 600 - 0 >= 500.
        if (clickTime == null || (nowTime - clickTime >= clickInterval)) {
            clickTimes.put(v.getId(), nowTime);
            onNormalClick(v);
        } else {
            onRepeatClick(v, nowTime - clickTime);
        }
    }

    /**
     * By default this only logs the gap; override it to react to a filtered click.
     */
    public void onRepeatClick(View v, long interval) {
        LogUtil.w(this + "", "onRepeatClick from last normal click to current click interval is " + interval + "ms");
    }
}
