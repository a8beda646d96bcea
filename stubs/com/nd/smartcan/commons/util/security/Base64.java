// Stand-in for the maker's SDK class com.nd.smartcan.commons.util.security.Base64.
package com.nd.smartcan.commons.util.security;

public class Base64 {
    /** The UTF-8 text in Base64, without line breaks. */
    public static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
