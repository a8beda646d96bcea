// Stand-in for the maker's SDK class com.nd.smartcan.commons.util.helper.Tools.
package com.nd.smartcan.commons.util.helper;

public class Tools {
    /** The device id: the Android id of this device. */
    public static String getPhoneIMEIorESN(android.content.Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }
}
