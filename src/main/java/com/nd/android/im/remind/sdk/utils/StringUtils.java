/*
 * Forwards the join to the common library's StringUtils, passing the items and result through
 * unchanged.
 */
package com.nd.android.im.remind.sdk.utils;

import java.util.Collection;

public final class StringUtils {
    private StringUtils() {
    }

    /** The items joined with commas. */
    public static String transferListToString(Collection<?> items) {
        return com.nd.sdp.im.common.utils.string.StringUtils.transferListToString(items);
    }
}
