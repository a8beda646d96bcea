// Stand-in for the maker's content-service helper (social3 cshelper): what a component's service is asked to sign,
// sent as JSON: the transfer type, the content-service path or dentry, and how long the token lasts.
package com.nd.social3.cshelper;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequestEntity {
    @JsonProperty("token_type")
    public String tokenType;
    @JsonProperty("path")
    public String path;
    @JsonProperty("dentry_id")
    public String dentryId;
    @JsonProperty("params")
    public String params;
    @JsonProperty("expire_at")
    public long expireAt;
}
