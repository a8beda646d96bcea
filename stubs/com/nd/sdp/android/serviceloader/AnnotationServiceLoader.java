// Stand-in for the maker's service loader, com.nd.sdp.android.serviceloader: the implementations of a service
// interface that the program declares, through its generated Provider_<Service> class beside the interface, or
// else through java.util.ServiceLoader.
package com.nd.sdp.android.serviceloader;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class AnnotationServiceLoader {
    private AnnotationServiceLoader() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        IServiceProvider provider;
        try {
            String name = service.getName();
            String providerName = name.substring(0, name.lastIndexOf('.') + 1) + "Provider_" + service.getSimpleName();
            provider = (IServiceProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return ServiceLoader.load(service);
        }
        List<S> services = new ArrayList<>();
        for (Class type : provider.provide()) {
            try {
                services.add(service.cast(type.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
        }
        return services;
    }
}
