/*
 * Static helpers for the screen height, the navigation bar height and converting dp to pixels; the
 * class cannot be instantiated.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * The screen's sizes.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The navigation bar's height when it takes room from the window's content, else 0. */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Only a difference in height counts. For example, a real height of 2340 and a usable
        // height of 2210 go on to look up the bar's height, while equal heights return 0.
        if (real.y <= usable.y) {
            return 0;
        }
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is absent, which makes the result 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Density-independent pixels in pixels, rounded. */
    public static int dip2px(Context context, int dp) {
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
