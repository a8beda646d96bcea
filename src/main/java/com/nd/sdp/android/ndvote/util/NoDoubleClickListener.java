/*
 * Passes a click on to onNoDoubleClick only when more than 500 ms have passed since the last click
 * it passed on; each listener instance keeps its own time.
 */
package com.nd.sdp.android.ndvote.util;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Clicks at 1000, 1300 and 1600 ms: the first and third pass, the second is dropped; a gap
        // of exactly 500 ms is also dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
