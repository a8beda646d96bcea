// Stand-in for the maker's web-view SSL error (com.nd.smartcan.webview): the platform's SslError behind the SDK's type.
package com.nd.smartcan.webview.global.defaultImp;

import android.net.http.SslError;

public class DefSslError {
    private final SslError mError;

    public DefSslError(SslError error) {
        mError = error;
    }

    public SslError getError() {
        return mError;
    }
}
