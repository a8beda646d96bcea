/*
 * Forwards screen broadcasts to a listener only when the lock state agrees. Screen-on is reported
 * only if the screen is not locked, and screen-off only if it is locked. The listener is fixed at
 * construction, and a null listener makes every broadcast a no-op.
 */
package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.remind.ui.utils.AlarmUiUtils;

/**
 * 屏幕锁屏、 解锁广播处理类 可在 activity 的onCreate onDestory 生命周期中注册与销毁
 *
 */
public class AlarmScreenReceiver extends BroadcastReceiver {
    private AlarmScreenListener mAlarmScreenListener;

    public AlarmScreenReceiver(AlarmScreenListener pAlarmScreenListener) {
        super();

        this.mAlarmScreenListener = pAlarmScreenListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == this.mAlarmScreenListener) {
            return;
        }

        String action = intent.getAction();

        // 解锁
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen-on while the screen is still locked is ignored, so onScreenOn marks the
            // unlock described above, not a lit lock screen.
            if (!AlarmUiUtils.isScreenLock(context)) {
                this.mAlarmScreenListener.onScreenOn();
            }
        }
        // 加锁
        else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen-off is reported only once the lock is in place.
            if (AlarmUiUtils.isScreenLock(context)) {
                this.mAlarmScreenListener.onScreenOff();
            }
        }
    }
}
