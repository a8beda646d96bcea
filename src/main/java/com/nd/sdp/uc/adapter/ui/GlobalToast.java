/*
 * Shows text toasts through one shared Toast and a Handler that cancels it on its own timer: 2000
 * ms for short, 3500 ms for long. Each call drops any pending cancel and skips when no process of
 * the app is foreground or visible. It then reuses or creates the toast, reposts the cancel and
 * shows it. The resource-id overload resolves the string and delegates.
 */
package com.nd.sdp.uc.adapter.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/**
 * 针对Android队部分toast进行修正，短时间显示2s，长时间显示3.5s
 */
public final class GlobalToast {

    /**
     * Created once with the application context; later calls only change its text.
     */
    private static Toast mToast = null;
    private static final int SHORT_DURATION = 2000;
    private static final int LONG_DURATION = 3500;
    /**
     * Bound to the Looper of the thread that first initializes this class, which is where the
     * cancel runs.
     */
    private static Handler mHandler = new Handler();
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    };

    private GlobalToast() {}

    /**
     * 展示toast
     */
    public static void showToast(final Context context, final String msg, int duration) {

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        // 先移除旧消息，保证最新的Toast始终最后显示，
        // 避免被延迟隐藏的旧消息覆盖（Toast内容没有重置），造成最后一次提示存在时间短暂的问题
        mHandler.removeCallbacks(hideToastRunnable);
        if (isBackgroundRunning(applicationContext)) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // A duration of 0 (LENGTH_SHORT) becomes 1 (LONG) for messages of 12 or more bytes. For
        // example, "hello" is 5 bytes and stays short, while four Chinese characters are 12 bytes
        // in UTF-8 and become long.
        if (duration == 0) {
            duration = msg.getBytes().length >= 12 ? 1 : 0;
        }

        if (mToast != null) {
            mToast.setText(msg);
        } else {
            GlobalToast.mToast = Toast.makeText(applicationContext, msg, duration);
        }
        // Any non-zero duration gets the 3500 ms timer.
        mHandler.postDelayed(hideToastRunnable, duration == 0 ? SHORT_DURATION : LONG_DURATION);
        mToast.show();
    }

    /**
     * 展示toast
     */
    public static void showToast(final Context context, final int sourceId, int duration) {

        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();

        // Non-positive ids return before any resource lookup.
        if (sourceId <= 0) {
            return;
        }

        showToast(applicationContext, applicationContext.getResources().getString(sourceId),
                duration);
    }

    /**
     * 程序是否在后台运行
     */
    public static boolean isBackgroundRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Without a manager or process list the app counts as foreground, so the toast still
        // shows.
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }

        // any process of this package in the foreground or visible decides
        boolean found = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // This is a prefix match, so processes named with a suffix after the package name
            // count too. One foreground or visible match returns false at once. The result is true
            // only when matches exist and all are in the background, and false when nothing
            // matches.
            if (appProcess.processName.startsWith(context.getPackageName())) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                if (!isBackground) {
                    return false;
                }
                found = true;
            }
        }
        return found;
    }


}
