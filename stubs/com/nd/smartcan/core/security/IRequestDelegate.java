// Stand-in for the maker's request view (com.nd.smartcan.core) that handlers see before a request goes out.
package com.nd.smartcan.core.security;

public interface IRequestDelegate {
    /** The request's path and query. */
    String getURI();

    String getHost();

    /** 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
    int getMethod();

    void setRequestHead(String name, String value);
}
