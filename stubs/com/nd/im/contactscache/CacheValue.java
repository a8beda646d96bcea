// Stand-in for the maker's IM contact cache: a cached contact, with whether it came fresh from its service.
package com.nd.im.contactscache;

public class CacheValue<T> {
    public final boolean first;
    public final T second;

    public CacheValue(boolean fresh, T value) {
        first = fresh;
        second = value;
    }
}
