/*
 * Collects every implementation of a given type found by the annotation-based service loader into
 * a new list.
 */
package com.nd.android.im.remind.sdk.utils;

import android.util.Log;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Use ServiceLoader to obtain objects by type.
 */

public final class ServiceLoaderUtils {
    private ServiceLoaderUtils() {
    }

    /**
     * Null entries are skipped and each found object is logged; a null iterator yields an empty
     * list, not null.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getFromServiceLoader(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        Iterator<T> lit = AnnotationServiceLoader.load(clazz).iterator();
        if (lit != null) {
            while (lit.hasNext()) {
                T callBack = lit.next();
                if (callBack != null) {
                    Log.d("ServiceLoaderUtils", "getFromServiceLoader: " + callBack);
                    list.add(callBack);
                }
            }
        }

        return list;
    }
}
