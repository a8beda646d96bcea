package com.nd.schoollife.common.toast;

import android.content.Context;

/** Sizes of the screen the forum's screens lay out on. */
public final class DisplayUtils2 {
    private DisplayUtils2() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A length in dp, in pixels of this screen. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
