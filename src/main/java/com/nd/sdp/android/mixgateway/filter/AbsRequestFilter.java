/*
 * Base for request filters, where filter returns whether a request is kept.
 */
package com.nd.sdp.android.mixgateway.filter;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

public abstract class AbsRequestFilter {

    public abstract boolean filter(RequestX request);

    public abstract String getName();
}
