// Stand-in for the maker's request view of a ClientResource (com.nd.smartcan.core).
package com.nd.smartcan.core.restful;

import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import java.net.URI;

public class RequestDelegateImpl implements IExtendedRequestDelegate {
    private final ClientResource mResource;
    private final int mMethod;

    /** method: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH (-1: GET or POST). */
    public RequestDelegateImpl(ClientResource resource, int method) {
        mResource = resource;
        mMethod = method;
    }

    @Override
    public String getURI() {
        URI uri = URI.create(mResource.getURI());
        return uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    @Override
    public String getHost() {
        return URI.create(mResource.getURI()).getAuthority();
    }

    @Override
    public int getMethod() {
        return mMethod;
    }

    @Override
    public void setRequestHead(String name, String value) {
        mResource.addHeader(name, value);
    }
}
