package com.nd.sdp.component.slp.health.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Null-or-empty checks for the health screens' texts and lists.
 */
public class EmptyUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
