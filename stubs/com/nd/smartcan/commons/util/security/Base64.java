// Stand-in for the maker's Base64 helper (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.security;

import java.nio.charset.StandardCharsets;

public final class Base64 {
    private Base64() {
    }

    /** The text's UTF-8 bytes in Base64, without line breaks. */
    public static String encode(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
