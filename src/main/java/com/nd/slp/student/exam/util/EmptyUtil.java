/*
 * Both overloads test for null first, so neither throws on null. A zero-length text and an empty
 * list both give true, while a single space gives false.
 */
package com.nd.slp.student.exam.util;

import java.util.Collection;

/**
 * 判空：null 或没有内容
 */
public class EmptyUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
