/*
 * Request body for a token, made of four public fields written under snake_case JSON keys, with
 * unknown keys ignored on read. tokenType defaults to UPLOAD_NORMAL, the other three stay null
 * until set, and toString prints all four.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindTokenRequest {

    @JsonProperty("token_type")
    public String tokenType = "UPLOAD_NORMAL";

    @JsonProperty("path")
    public String path;

    @JsonProperty("params")
    public String params;

    @JsonProperty("dentry_id")
    public String dentryId;

    @Override
    public String toString() {
        return "TransmitTokenRequest{" +
                "tokenType='" + tokenType + '\'' +
                ", path='" + path + '\'' +
                ", params='" + params + '\'' +
                ", dentryId='" + dentryId + '\'' +
                '}';
    }
}
