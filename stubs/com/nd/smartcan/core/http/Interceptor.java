// Stand-in for the maker's SDK class com.nd.smartcan.core.http.Interceptor: a network interceptor, which may answer a
// request itself or pass it on down the chain.
package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import org.apache.http.HttpResponse;

public interface Interceptor {
    HttpResponse intercept(Chain chain) throws ResourceException;

    interface Chain {
        NetworkRequest getNetworkRequest();

        NetworkClient getNetworkClient();

        IExtendedRequestDelegate getExtendedRequestDelegate();

        HttpResponse proceed(NetworkRequest request) throws ResourceException;
    }
}
