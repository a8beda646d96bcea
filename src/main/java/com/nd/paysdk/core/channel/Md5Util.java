/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 hex characters. It
 * returns an empty string when hashing fails, including on null input.
 */
package com.nd.paysdk.core.channel;

import java.security.MessageDigest;

final class Md5Util {
    /**
     * Computes the MD5 digest of a string and returns it as a lowercase hex string.
     */
    static String md5Hex(final String data) {
        String ret = "";
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final byte[] bytesOfASCII = data.getBytes("UTF-8");
            final byte[] md5digest = md5.digest(bytesOfASCII);
            final StringBuilder sb = new StringBuilder();
            for (int i = 0, size = md5digest.length; i < (size + 0); i++) {
                // %02x on a byte prints its unsigned value, so -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", md5digest[i]));
            }

            ret = sb.toString().toLowerCase();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
