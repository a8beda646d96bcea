// Stand-in for the maker's IM core SDK: a map of keyed objects made on first request (the value class's own constructor).
package com.nd.android.coresdk.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractFactory<K, V> {
    private final Map<K, V> mItems = new ConcurrentHashMap<>();

    public V get(K key) {
        if (key == null) {
            return null;
        }
        return mItems.computeIfAbsent(key, k -> create());
    }

    /** Keeps the value under the key, in place of the one that get would make. */
    public void register(K key, V value) {
        if (key != null && value != null) {
            mItems.put(key, value);
        }
    }

    public V remove(K key) {
        return key == null ? null : mItems.remove(key);
    }

    @SuppressWarnings("unchecked")
    private V create() {
        Type type = getClass().getGenericSuperclass();
        Class<V> valueClass = (Class<V>) (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        try {
            java.lang.reflect.Constructor<V> constructor = valueClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
