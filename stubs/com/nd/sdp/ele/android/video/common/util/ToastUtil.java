// Stand-in for the maker's video module (com.nd.sdp.ele.android.video): its short-toast helper.
package com.nd.sdp.ele.android.video.common.util;

import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Shows a short toast in the application's context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(AppContextUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
