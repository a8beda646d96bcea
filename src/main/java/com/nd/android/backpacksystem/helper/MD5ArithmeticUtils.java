/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes with one lazily created
 * MessageDigest shared by all callers; getMd5 is synchronized, so only one call uses it at a time.
 * Null input hashes like the empty string.
 */
package com.nd.android.backpacksystem.helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5ArithmeticUtils {
    private static MessageDigest digest = null;

    private static String digestToHex(MessageDigest digest) {
        final StringBuilder sb = new StringBuilder();
        // digest() also resets the MessageDigest, so the next getMd5 call starts clean. Each byte
        // yields two hex chars by keeping the last char of each formatted value: for 0xAB, b >> 4
        // is -6 and formats as "fffffffa", giving a, and the byte formats as "ab", giving b.
        for (byte b : digest.digest()) {
            String str = String.format("%02x", (b >> 4));
            sb.append(str.substring(str.length() - 1));
            str = String.format("%02x", b);
            sb.append(str.substring(str.length() - 1));
        }
        return sb.toString();
    }

    public static synchronized String getMd5(String input) {
        if (input == null)
            input = "";

        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("No MD5 algorithm.");
            }
        }

        try {
            digest.update(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // null is returned if UTF-8 encoding is reported unsupported.
            return null;
        }
        return digestToHex(digest);
    }
}
