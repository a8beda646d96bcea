// Stand-in for the maker's IM core SDK: one shared instance of each class that asks for it.
package com.nd.android.coresdk.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Instance {
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();

    private Instance() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) sInstances.computeIfAbsent(clazz, c -> {
            try {
                java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
