package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

/**
 * The status bar of the app's pages: its default colour (the theme's colorPrimaryDark) and its height.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int color = attributes.getColor(0, 0);
        attributes.recycle();
        if (color != 0) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
