// Stand-in for the maker's e-learning commons: the device's screen size and status bar height.
package com.nd.hy.android.commons.util.device;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AndroidUtil {

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenDimention(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
