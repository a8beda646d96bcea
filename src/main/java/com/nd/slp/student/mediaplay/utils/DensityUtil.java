/*
 * Static helpers that fetch the context's display metrics on every call. The two width methods
 * return the same pixel count, one as a float and one as an int, and so do the two height methods.
 */
package com.nd.slp.student.mediaplay.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and dp conversion, from the display metrics.
 */
public class DensityUtil {

    /**
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, so 5, where truncation alone would give 4.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getPhoneWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getPhoneHeigh(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
