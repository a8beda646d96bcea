package com.nd.android.im.remind.sdk.utils;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The device's first IPv4 address that is not the loopback one, or "". */
    public static String getIPAddress(Context context) {
        return com.nd.sdp.im.common.utils.network.NetworkUtils.getIPAddress(context);
    }
}
