package com.nd.sdp.slp.sdk.teacer.util;

import android.content.Context;

public class DeviceUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
