/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters, returning
 * a fallback chosen by the caller when hashing throws.
 */
package com.nd.slp.student.exam.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 获取32位MD5码
     *
     * @param val 字符串
     * @return md5
     */
    public static String getMD5Str32(String val, String onExceptionDefault) {
        // A null or empty input gives "", not the fallback.
        if (TextUtils.isEmpty(val)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            md5.update(val.getBytes());
            byte[] m = md5.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : m) {
                // %02x keeps the leading zero and treats the byte as unsigned: 0x0a gives "0a" and
                // -1 gives "ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | NullPointerException e) {
            e.printStackTrace();
            return onExceptionDefault;
        }
    }
}
