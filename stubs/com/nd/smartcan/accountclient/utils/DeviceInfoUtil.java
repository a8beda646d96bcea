// Stand-in for the maker's device id helper (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.utils;

import android.content.Context;
import android.provider.Settings;

import com.nd.smartcan.frame.util.AppContextUtils;

public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    /** The device's Android id. */
    public static String getUcDeviceId() {
        Context context = AppContextUtils.getContext();
        return context == null ? "" : String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
