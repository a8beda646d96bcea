/*
 * Suppresses repeated toasts: a resource toast is shown only if more than 2 seconds have passed
 * since this instance last showed one.
 */
package com.nd.android.store.util;

/**
 * 每次显示间隔2s、解决重复显示Toast问题
 */
public class ToastThrottle {

    private long lastClickTime = 0;
    private long intervalMillis = 2 * 1000;

    public void showIfIntervalPassed(int resId) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = System.currentTimeMillis();
            ToastUtil2.showResId(resId);
        }
    }
}
