// Stand-in for the maker's IM module: the chat's skinnable colours and pictures (no skin: the app's own).
package com.nd.module_im.common.activity_skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ChatPartialSkinUtils {
    private ChatPartialSkinUtils() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
