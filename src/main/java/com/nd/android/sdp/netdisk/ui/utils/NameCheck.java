/*
 * Checks a name for characters forbidden in file names: backslash, slash, colon, asterisk,
 * question mark, double quote, angle brackets or pipe.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 命名检查
 */
public final class NameCheck {
    private NameCheck() {

    }

    public static final String REG = "[\\\\/:*?\"<>|]";

    /**
     * 是否有非法字符
     */
    public static boolean isError(CharSequence target) {
        Matcher matcher = Pattern.compile(REG).matcher(target);
        return matcher.find();
    }

}
