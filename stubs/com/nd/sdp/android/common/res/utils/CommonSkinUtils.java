// Stand-in for the maker's skin SDK: with no skin installed, the app's own resources are the skin.
package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.nd.smartcan.frame.util.AppContextUtils;

public final class CommonSkinUtils {
    private CommonSkinUtils() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getResources().getColorStateList(resId, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(AppContextUtils.getContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId, context.getTheme());
    }
}
