package com.nd.module_collections.sdk.token;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 向收藏服务申请内容服务上传/下载 token 的请求体
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestTokenBody {
    @JsonProperty("token_type")
    public String tokenType;
    @JsonProperty("path")
    public String path;
    @JsonProperty("dentry_id")
    public String dentryId;
    @JsonProperty("params")
    public String params;
    @JsonProperty("scope")
    public String scope;

    public static class Builder {
        private final RequestTokenBody mBody = new RequestTokenBody();

        public Builder tokenType(String tokenType) {
            mBody.tokenType = tokenType;
            return this;
        }

        public Builder path(String path) {
            mBody.path = path;
            return this;
        }

        public Builder dentryId(String dentryId) {
            mBody.dentryId = dentryId;
            return this;
        }

        public Builder params(String params) {
            mBody.params = params;
            return this;
        }

        public Builder scope(String scope) {
            mBody.scope = scope;
            return this;
        }

        public RequestTokenBody build() {
            return mBody;
        }
    }
}
