// Stand-in for the maker's service loader, com.nd.sdp.android.serviceloader: the implementations of a service
// interface that the program declares, through java.util.ServiceLoader.
package com.nd.sdp.android.serviceloader;

import java.util.ServiceLoader;

public final class AnnotationServiceLoader {
    private AnnotationServiceLoader() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
