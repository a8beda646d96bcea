package com.nd.sdp.commonfeatures.util;

import android.content.Context;

/**
 * Unit conversions of the title bar.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A text size given in pixels, in the scaled pixels that TextView.setTextSize takes. */
    public static float getTextSize(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
