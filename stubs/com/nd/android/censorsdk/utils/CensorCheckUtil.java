// Stand-in for the maker's censor SDK: tells whether sensitive words fall inside @-mentions, and the message of a
// request that the censor service refused.
package com.nd.android.censorsdk.utils;

import android.content.Context;
import android.text.Editable;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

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

    /** The server's message when the censor service refused the content (a CENSOR/ error code); else null. */
    public static String resolveDaoException(DaoException e, Context context) {
        ExtraErrorInfo errorInfo = e == null ? null : e.getExtraErrorInfo();
        if (errorInfo == null || errorInfo.getCode() == null || !errorInfo.getCode().startsWith("CENSOR/")) {
            return null;
        }
        return errorInfo.getMessage();
    }
}
