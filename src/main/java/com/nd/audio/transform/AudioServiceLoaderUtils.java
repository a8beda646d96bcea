package com.nd.audio.transform;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementations of a service interface that the app declares, in their declared order.
 */
final class AudioServiceLoaderUtils {
    private AudioServiceLoaderUtils() {
    }

    static <T> List<T> getFromServiceLoader(Class<T> service) {
        List<T> list = new ArrayList<>();
        for (T item : AnnotationServiceLoader.load(service)) {
            list.add(item);
        }
        return list;
    }
}
