/*
 * Debounces clicks: a click within the inherited clickRepeatInterval of the last accepted one is
 * reported as a repeat and logged.
 */
package com.nd.android.slp.doubleteacher.listener;

import android.os.SystemClock;
import android.view.View;

import com.nd.sdp.slp.sdk.teacer.intf.ARepeatClickListener;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

public abstract class OnGlobalRepeatClickListener extends ARepeatClickListener {
    private long lastClickTime = 0;


    @Override
    public boolean isRepeatClick(View v) {
        long thisClickTime = SystemClock.elapsedRealtime();
        long timeInterval = thisClickTime - lastClickTime;
        if (timeInterval < clickRepeatInterval) {
            LogUtil.w("OnGlobalRepeatClickListener", "repeatClick From last normal click to current click interval is " + timeInterval + "ms");
            return true;
        }
        // Only accepted clicks move the timestamp, so rapid tapping is measured from the last
        // accepted click, not the last tap.
        lastClickTime = thisClickTime;
        return false;
    }
}
