/*
 * One entry of a batch result, with its HTTP status kept as a string and its payload left untyped
 * as Object, so callers must convert result themselves. Jackson skips unknown fields.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * batchget item info
 *
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchGetResultItemInfo {
    private String http_status;
    private Object result;

    public String getHttp_status() {
        return http_status;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
