package com.nd.sdp.android.ndvote.util;

import android.content.Context;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * The vote screens' colours, from the skin.
 */
public final class SkinUtil {
    private SkinUtil() {
    }

    public static int getColor(Context context, int colorId) {
        return CommonSkinUtils.getColor(context, colorId);
    }
}
