// Stand-in for the maker's before-send hook (com.nd.smartcan.core): runs on every request that a ClientResource sends.
package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

public interface BeforeSendHandler {
    void handle(IRequestDelegate request) throws ResourceException;
}
