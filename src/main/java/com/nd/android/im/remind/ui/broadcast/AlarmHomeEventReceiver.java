/*
 * Turns the close-system-dialogs broadcast into a home event: when the reason extra is the Home
 * key or the recent-apps key, the listener's onHomeEvent is called. The listener can be passed to
 * the constructor or set later through setListener. Until then, matching broadcasts are only
 * logged.
 */
package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class AlarmHomeEventReceiver extends BroadcastReceiver {
    private static final String TAG = "REMIND_BUSINESS_BRO";
    private static final String SYSTEM_HOME_KEY = "homekey";
    private static final String SYSTEM_HOME_KEY_LONG = "recentapps";

    private IAlarmHomeEventListener mAlarmHomeEventListener;

    public AlarmHomeEventReceiver() {
        super();
    }

    public AlarmHomeEventReceiver(IAlarmHomeEventListener pAlarmHomeEventListener) {
        super();
        this.mAlarmHomeEventListener = pAlarmHomeEventListener;
    }

    public void setListener(IAlarmHomeEventListener pAlarmHomeEventListener) {
        this.mAlarmHomeEventListener = pAlarmHomeEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.d(TAG, "onReceive: " + action);

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // 获取按下的类型
            String reason = intent.getStringExtra("reason");
            // Other reasons carried by this broadcast are ignored. TextUtils.equals tolerates a
            // missing reason extra, which simply matches neither key.
            if (TextUtils.equals(reason, SYSTEM_HOME_KEY) || TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                notifyHomeEvent();
            }
        }
    }

    /**
     * 通知Home行为
     */
    public void notifyHomeEvent() {
        // Needed because the no-argument constructor leaves the listener null until setListener is
        // called.
        if (mAlarmHomeEventListener != null) {
            mAlarmHomeEventListener.onHomeEvent();
        }
    }
}
