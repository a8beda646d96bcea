// Stand-in for the maker's commons library's Base64Coder (com.nd.hy.android.commons.util.code): Base64 of a string's UTF-8 bytes.
package com.nd.hy.android.commons.util.code;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Coder {

    /** The Base64 text of the string's UTF-8 bytes. */
    public static String encodeString(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
