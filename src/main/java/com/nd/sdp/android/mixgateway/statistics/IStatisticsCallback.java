/*
 * Hooks for the start and end of a request and of its mix requests. Each mix request ends with
 * either a response or a GatewayException.
 */
package com.nd.sdp.android.mixgateway.statistics;

import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;

/**
 * The moments of a request's way through the gateway.
 */
public interface IStatisticsCallback {
    void requestBegin(RequestX requestX);

    void mixRequestBegin(String compositeAlias, RequestX request);

    /**
     * The two mixRequestEnd overloads separate success, which carries a response, from failure,
     * which carries an exception.
     */
    void mixRequestEnd(String alias, ResponseX response);

    void mixRequestEnd(String alias, GatewayException exception);

    /**
     * Only the alias is passed here, with no response.
     */
    void requestEnd(String alias);
}
