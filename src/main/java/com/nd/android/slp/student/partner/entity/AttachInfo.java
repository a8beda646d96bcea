/*
 * One attachment parsed from JSON, with its id and url as strings and unknown properties ignored.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 附件: its id and address
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachInfo {
    private String id;
    /**
     * Null when the JSON has no url property.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
