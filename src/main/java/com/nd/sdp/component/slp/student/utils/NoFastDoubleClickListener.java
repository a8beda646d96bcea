/*
 * Forwards a click to onNoDoubleClick only when 400 ms or more have passed since the last
 * forwarded one. Clicks at 1000, 1300 and 1450 ms forward the first and third, because rejected
 * clicks don't reset the timer.
 */
package com.nd.sdp.component.slp.student.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoFastDoubleClickListener implements View.OnClickListener{
    private static final int MIN_CLICK_DURATION = 400;
    private long mLastClickTime = 0;
    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        if(now-mLastClickTime>=MIN_CLICK_DURATION){
            mLastClickTime=now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
