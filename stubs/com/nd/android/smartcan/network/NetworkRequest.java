// Stand-in for the maker's network library (com.nd.android.smartcan.network): one HTTP request as the SDK's network
// interceptors see it: URL, method code (0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH), headers, body.
package com.nd.android.smartcan.network;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetworkRequest {
    /** A request body. */
    public interface Output {
        String mimeType();

        void writeTo(OutputStream out) throws IOException;
    }

    private final String url;
    private final int method;
    private final List<Header> headers = new ArrayList<>();
    private final Output output;

    public NetworkRequest(String url, int method, Output output) {
        this.url = url;
        this.method = method;
        this.output = output;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public Output getOutput() {
        return output;
    }
}
