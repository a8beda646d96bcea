/*
 * Body for the token exchange: token_type defaults to UPLOAD_NORMAL, and params stays null until a
 * caller sets it.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenDentryRequest {

    /**
     * 上传或下载的文件ID
     */
    @JsonProperty("dentry_id")
    public String mDentryID = "";

    /**
     * 文件Token类型
     */
    @JsonProperty("token_type")
    public String mTokenType = "UPLOAD_NORMAL";

    /**
     * 扩展参数
     */
    @JsonProperty("params")
    public String mParams;
}
