// Stand-in for the maker's SDK class com.nd.smartcan.core.http.Interceptor.
package com.nd.smartcan.core.http;

public interface Interceptor {
}
