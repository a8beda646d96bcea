/*
 * Decodes with Android's default flags and encodes with NO_WRAP, so the encoded text is one line
 * with no line breaks.
 */
package com.nd.sdp.walletpaycommon.service;

import android.util.Base64;

/**
 * Base64编解码
 */
public class Base64Utils {

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
