/*
 * Colours a page's status bar from its theme and reads the bar's height from the platform's own
 * dimension resource; the two methods share no state and may be called in any order.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

/**
 * The status bar of the app's pages: its colour (the theme's colorPrimaryDark) and its height.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        try {
            // If the theme has no colorPrimaryDark, getColor returns the window's current colour,
            // so the bar keeps the colour it already had.
            activity.getWindow().setStatusBarColor(attributes.getColor(0, activity.getWindow().getStatusBarColor()));
        } finally {
            // Recycling in finally releases the TypedArray even when setting the colour throws.
            attributes.recycle();
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimen, and the height is then 0
        // instead of a lookup of id 0, which would throw.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
