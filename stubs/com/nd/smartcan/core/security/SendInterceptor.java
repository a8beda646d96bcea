// Stand-in for the maker's message-send hook (com.nd.smartcan.core).
package com.nd.smartcan.core.security;

public interface SendInterceptor {
    /** True stops the send; by default nothing is stopped. */
    default boolean intercept() {
        return false;
    }
}
