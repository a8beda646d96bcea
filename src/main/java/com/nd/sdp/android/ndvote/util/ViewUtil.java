package com.nd.sdp.android.ndvote.util;

import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Whether the view is laid out right to left. */
    public static boolean isLayoutRTL(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
