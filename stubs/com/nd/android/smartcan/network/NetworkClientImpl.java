// Stand-in for the maker's network library (com.nd.android.smartcan.network): a client, with its TLS socket factory
// when it sends over TLS (null otherwise).
package com.nd.android.smartcan.network;

import javax.net.ssl.SSLSocketFactory;

public class NetworkClientImpl implements NetworkClient {
    private final SSLSocketFactory mSslSocketFactory;

    public NetworkClientImpl(SSLSocketFactory sslSocketFactory) {
        mSslSocketFactory = sslSocketFactory;
    }
}
