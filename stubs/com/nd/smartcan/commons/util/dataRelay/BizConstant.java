// Stand-in for the maker's business-context constants (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.dataRelay;

public final class BizConstant {
    private BizConstant() {
    }

    /** What a business-context value is for: ADD_HTTP_HEADER values go out as headers of the requests that carry the context. */
    public enum BizFlag {
        NONE, ADD_HTTP_HEADER
    }
}
