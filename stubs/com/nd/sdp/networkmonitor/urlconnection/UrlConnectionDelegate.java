// Stand-in for the maker's network monitor: it would time each connection; here the connection is handed back as it is.
package com.nd.sdp.networkmonitor.urlconnection;

import java.net.URLConnection;

public final class UrlConnectionDelegate {
    private UrlConnectionDelegate() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
