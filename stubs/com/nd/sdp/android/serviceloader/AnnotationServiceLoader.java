// Stand-in for the maker's service loader, com.nd.sdp.android.serviceloader: the implementations of a service
// interface that the program declares, through java.util.ServiceLoader and through the generated provider class
// Provider_<Interface> beside the interface (com.nd.sdp.android.serviceloader.internal.IServiceProvider).
package com.nd.sdp.android.serviceloader;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class AnnotationServiceLoader {
    private AnnotationServiceLoader() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        List<S> services = new ArrayList<>();
        for (S s : ServiceLoader.load(service)) {
            services.add(s);
        }
        String provider = service.getName().substring(0, service.getName().length() - service.getSimpleName().length())
                + "Provider_" + service.getSimpleName();
        try {
            Object list = Class.forName(provider).getDeclaredConstructor().newInstance();
            for (Class<?> type : ((IServiceProvider) list).provide()) {
                services.add(service.cast(type.getDeclaredConstructor().newInstance()));
            }
        } catch (ClassNotFoundException e) {
            return services;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(provider, e);
        }
        return services;
    }
}
