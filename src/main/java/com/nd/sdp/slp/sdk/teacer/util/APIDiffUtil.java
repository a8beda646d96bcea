/*
 * Two static helpers, each passing straight to one library call: ContextCompat.getColor resolves a
 * color resource against the context, and View.setBackground sets the drawable on the view.
 */
package com.nd.sdp.slp.sdk.teacer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Calls whose form differs between Android versions.
 */
public class APIDiffUtil {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
