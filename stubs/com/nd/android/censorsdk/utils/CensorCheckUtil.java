// Stand-in for the maker's censor SDK: tells whether sensitive words fall inside @-mentions.
package com.nd.android.censorsdk.utils;

import android.text.Editable;

import java.util.List;

public final class CensorCheckUtil {
    private CensorCheckUtil() {
    }

    /**
     * True when every range {start, end} lies inside an @-mention: the text from the nearest '@'
     * before it to its end holds no whitespace.
     */
    public static boolean judgeSensitiveAllInAt(List<int[]> ranges, Editable text) {
        String content = text == null ? "" : text.toString();
        for (int[] range : ranges) {
            int at = content.lastIndexOf('@', range[0]);
            if (at < 0 || range[1] > content.length()) {
                return false;
            }
            for (int i = at + 1; i < range[1]; i++) {
                if (Character.isWhitespace(content.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
