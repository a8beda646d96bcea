/*
 * Static helpers for turning bytes into lowercase hex, getting the UI handler, highlighting
 * matches in text, and checking whether a list contains a long value.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Maps the signed byte to 0..255, so -1 becomes 255, giving d1=15 and d2=15, which is
        // "ff"; each byte always yields two characters, so 10 gives "0a".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static Handler getHandler() {
        return AppFactory.instance().getUiHandler();
    }

    public static SpannableStringBuilder highlight(String text, String target, int color) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // LITERAL makes regex symbols in target match as plain text, and CASE_INSENSITIVE lets
        // "ab" highlight "AB".
        Pattern p = Pattern.compile(target, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher m = p.matcher(text);
        while (m.find()) {
            // Each match gets its own span, and find resumes after the previous match, so the
            // spans never overlap.
            spannable.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static boolean inCollection(List<Long> dids, long did) {
        // A null or empty list counts as not containing the value.
        if (dids == null || dids.isEmpty()) {
            return false;
        }

        for (Long i : dids) {
            if (did == i.longValue()) {
                return true;
            }
        }
        return false;
    }

}
