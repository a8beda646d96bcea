package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Whether the view is laid out right to left. */
    public static boolean isLayoutRTL(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Density-independent pixels in pixels, rounded. */
    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
