/*
 * Serializable bean holding bizType and keywrod through getters and setters; limit and pageSize
 * are declared without accessors.
 */
package com.nd.sdp.slp.sdk.binding.bean;

import java.io.Serializable;

public class SearchPreviewRequest implements Serializable{
    private int limit;
    private String bizType;
    private String keywrod;
    private int pageSize;

    public String getKeywrod() {
        return keywrod;
    }

    public void setKeywrod(String keywrod) {
        this.keywrod = keywrod;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
