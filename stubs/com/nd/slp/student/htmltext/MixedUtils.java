// Stands in for the maker's slp HTML text library (com.nd.slp.student.htmltext): screen size and dp conversion.
package com.nd.slp.student.htmltext;

import android.content.Context;
import android.util.DisplayMetrics;

public final class MixedUtils {
    private MixedUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenDimention(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
