/*
 * Debounces taps with a shared static timestamp and last click id, so every caller in the process
 * shares one window.
 */
package com.nd.hy.android.ele.exam.media.utils;

public class FastClickUtil {

    private static long lastClickTime;

    private static long lastClickId;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();

        // 检查与上一次时间间隔
        long timeD = time - lastClickTime;
        // A tap that comes 1 to 399 ms after the last accepted tap is rejected. A zero or negative
        // gap, such as a clock change, counts as a fresh tap.
        if (0 < timeD && timeD < 400) {
            return true;
        }
        // Updated only for accepted taps, so a burst of rapid taps is measured from the first one.
        lastClickTime = time;

        return false;
    }

    public static boolean isFastDoubleClick(int clickId) {
        // A different id is always accepted and does not touch lastClickTime. The first call with
        // id 0 matches the default field value and goes through the time check.
        if (lastClickId == clickId) {
            return isFastDoubleClick();
        }
        lastClickId = clickId;
        return false;
    }
}
