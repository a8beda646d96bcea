// Stand-in for the maker's content-service helper (com.nd.social3.cshelper): the body of a transfer-token
// request, which the caller posts to its own service.
package com.nd.social3.cshelper;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequestEntity {
    @JsonProperty("token_type")
    private String tokenType;
    @JsonProperty("path")
    private String path;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("params")
    private String params;
    @JsonProperty("expire_at")
    private long expireAt;

    public TokenRequestEntity(String tokenType, String path, String dentryId, String params, long expireAt) {
        this.tokenType = tokenType;
        this.path = path;
        this.dentryId = dentryId;
        this.params = params;
        this.expireAt = expireAt;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getPath() {
        return path;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getParams() {
        return params;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
