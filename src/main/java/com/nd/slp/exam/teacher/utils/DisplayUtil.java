/*
 * Converts between dp, sp and pixels with the display metrics of the context's resources, rounding
 * to the nearest int.
 */
package com.nd.slp.exam.teacher.utils;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels on the context's display.
 */
public class DisplayUtil {

    /**
     * Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5, while
     * 10 dp gives 15.5, cast to 15.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
