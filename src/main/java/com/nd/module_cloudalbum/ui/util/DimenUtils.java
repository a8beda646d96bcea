/*
 * Converts between dp and pixels using the display density, and reports the screen width in
 * pixels.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
     * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
     */
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns an unrounded float, so it is not an exact inverse of dip2px.
     */
    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
