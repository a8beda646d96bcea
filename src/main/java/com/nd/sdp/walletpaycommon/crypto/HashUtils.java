/*
 * Produces a salted SHA-512 hex digest of a password. A salt built in code is appended to the
 * password, the combined string is reversed and Base64-encoded, and the bytes of that encoding are
 * hashed. buildSalt interleaves buildDigits(i) and pickChars(i) for each index from 0 upward; each
 * returns a fixed fragment for its known indices and "" for any other. No randomness is involved,
 * so the same password always yields the same hash.
 */
package com.nd.sdp.walletpaycommon.crypto;

import com.nd.smartcan.commons.util.security.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * The argument acts as an index, not a length: cases 0 to 6 return a fixed fragment of one to
     * four characters from t, and any other value returns "".
     */
    public static String pickChars(int length){
        char t[] = new char[]{'a','b','c','d','f'};
        StringBuffer keyStr = new StringBuffer();
        switch (length){
            case 0:
                keyStr.append(t[length+1]);
                break;
            case 1:
                keyStr.append(t[length-1]);
                break;
            case 2:
                keyStr.append(t[length+1]);
                break;
            case 3:
                keyStr.append(t[length]);
                keyStr.append(t[length+1]);
                keyStr.append(t[length-1]);
                break;
            case 4:
                keyStr.append(t[length-4]);
                keyStr.append(t[length-4]);
                keyStr.append(t[length-1]);
                keyStr.append(t[length]);
                break;
            case 5:
                keyStr.append(t[length-1]);
                break;
            case 6:
                keyStr.append(t[length-5]);
                break;
            default:
                break;
        }
        return keyStr.toString();
    }

    /**
     * hash加盐，既base64编码，又反转
     * @param passwordStr
     * @return
     */
    public static String hashWithSalt(String passwordStr) {

        // buildSalt(8) covers indices 0 to 7. The resulting hashes only match others computed with
        // the same tables, so editing buildDigits or pickChars changes every hash.
        String salt1 = buildSalt(8);
        String salt2 = encodeReversed(passwordStr + salt1);
        // The Base64 output is ASCII, so getBytes gives the same bytes under any ASCII-compatible
        // default charset.
        return sha512Hex(salt2.getBytes());

    }

    public static String sha512Hex(byte[] hashKey) {
        byte[] hash = null;
        // Null input returns null rather than a digest.
        if (hashKey == null || hashKey.equals("")) {
            return null;
        }
        StringBuffer hexStringBuilder = new StringBuffer("");
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(hashKey);
            hash = messageDigest.digest();
            for (byte hashByte : hash) {
                // %02x turns each byte, including negative ones, into two lowercase hex digits, so
                // a SHA-512 result is always 128 characters.
                hexStringBuilder.append(String.format("%02x", hashByte));
            }
        } catch (NoSuchAlgorithmException e) {
            // If SHA-512 is unavailable, the method returns null instead of throwing, so callers
            // must handle null.
            return null;
        }
        return hexStringBuilder.toString();
    }

    /**
     * Appends byte values, which StringBuffer renders as decimal text, so each table entry adds
     * one digit. The argument is an index: cases 0 to 7 return fixed digit strings, and any other
     * value returns "".
     */
    public static String buildDigits(int length){
        byte[] digits = new byte[]{0,1,2,3,4,5,6,7,8,9};
        StringBuffer keyStr = new StringBuffer();
        switch (length) {
            case 0:
                keyStr.append(digits[length]);
                break;
            case 1:
                keyStr.append(digits[length+6]);
                keyStr.append(digits[length+4]);
                keyStr.append(digits[length+5]);
                keyStr.append(digits[length+6]);
                keyStr.append(digits[length+1]);
                keyStr.append(digits[length+4]);
                keyStr.append(digits[length+5]);
                keyStr.append(digits[length+3]);
                break;
            case 2:
                keyStr.append(digits[length+7]);
                keyStr.append(digits[length+5]);
                keyStr.append(digits[length]);
                keyStr.append(digits[length+6]);
                keyStr.append(digits[length-1]);
                break;
            case 3:
                keyStr.append(digits[length-2]);
                keyStr.append(digits[length+6]);
                keyStr.append(digits[length+4]);
                break;
            case 4:
                keyStr.append(digits[length-1]);
                keyStr.append(digits[length-3]);
                keyStr.append(digits[length-2]);
                keyStr.append(digits[length-3]);
                break;
            case 5:
                keyStr.append(digits[length+2]);
                keyStr.append(digits[length-5]);
                keyStr.append(digits[length-2]);
                break;
            case 6:
                keyStr.append(digits[length]);
                keyStr.append(digits[length-5]);
                break;
            case 7:
                keyStr.append(digits[length-3]);
                keyStr.append(digits[length-2]);
                break;
            default:
                break;
        }

        return keyStr.toString();
    }

    /**
     * 字符串反转后base64编码
     * @param str
     * @return
     */
    public static String encodeReversed(String str){

        StringBuffer buffer = new StringBuffer(str);
        // For example, "ab12" becomes "21ba" before it is Base64-encoded.
        String reversed = buffer.reverse().toString();
        return Base64.encode(reversed);

    }

    public static String buildSalt(int length){

        StringBuffer keyStr = new StringBuffer();
        // Each index appends the digit fragment before the letter fragment; with length 8,
        // pickChars(7) adds nothing, so only the digits appear at the last index.
        for(int i=0;i<length;i++){
            keyStr.append(buildDigits(i));
            keyStr.append(pickChars(i));
        }
        return keyStr.toString();

    }
}
