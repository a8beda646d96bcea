/*
 * Static string helpers: number formatting through DecimalFormat, concatenation that treats null
 * pieces as empty, and a digits-only check that rejects null and empty input.
 */
package com.nd.slp.exam.teacher.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 字符串格式化工具类
 */
public class StringUtil {
    /**
     * Builds a new DecimalFormat on each call, so an invalid pattern throws
     * IllegalArgumentException here. Example: 3.456f with "0.00" gives "3.46".
     */
    public static String format(float numberToBeFormat, String stringPattern){
        DecimalFormat df = new DecimalFormat(stringPattern);
        return df.format(numberToBeFormat);
    }

    /**
     * A null array or a zero-length array gives "". Each null element is appended as "", so
     * concat("a", null, "b") returns "ab".
     */
    public static String concat(CharSequence... charSequences) {
        StringBuilder builder = new StringBuilder();
        if (charSequences != null && charSequences.length > 0) {
            for (CharSequence charSequence:charSequences) {
                if (charSequence == null) {
                    charSequence = "";
                }
                builder.append(charSequence);
            }

            return builder.toString();
        }
        return builder.toString();
    }

    /**
     * TextUtils.isDigitsOnly is true for an empty sequence, so the length check is what makes ""
     * return false here.
     */
    public static boolean isDigitsOnly(CharSequence cs) {
        if (cs != null && cs.length() > 0
                && TextUtils.isDigitsOnly(cs)) {
            return true;
        }

        return false;
    }

}
