/*
 * Debounces clicks with process-wide static state: a click counts as a fast repeat when it has the
 * same view id as the last accepted click and comes within the window, 1000 ms by default. Calls
 * without an id share the id -1.
 */
package com.nd.slp.student.exam.util;

/**
 * 快速点击工具类
 *
 */
public class FastClickUtils {
    private static long lastClickTime;
    private static int lastViewId = -1;

    private static long DIFF = 1000;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, DIFF);
    }

    public static boolean isFastDoubleClick(int viewId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click. With clicks at T, T+600 and T+1100, only T+600 is rejected. A different view id
        // is always accepted and becomes the new reference.
        if (lastViewId == viewId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }
}
