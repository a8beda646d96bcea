package com.nd.slp.exam.teacher.utils;

import android.util.SparseArray;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks of texts, collections, maps and sparse arrays, and null-safe equality of texts.
 */
public class EmptyUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Whether two texts are equal, two nulls included.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
