/*
 * Carries the "download" string from a JSON response. There is no setter, and other fields are
 * ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 照片下载地址："download"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetDownload {
    @JsonProperty("download")
    private String download;

    public String getDownload() {
        return download;
    }
}
