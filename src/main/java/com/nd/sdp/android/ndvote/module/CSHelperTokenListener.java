/*
 * Callback through which CSHelperGetTokenAuth gets the business context id it sends with token
 * requests.
 */
package com.nd.sdp.android.ndvote.module;

public interface CSHelperTokenListener {

    /**
     * 传入业务线Id
     * @return bizCtxId
     */
    public String getBizContextId();
}
