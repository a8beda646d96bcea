/*
 * Adds the target path key to the dentry token request fields.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequest extends TokenDentryRequest{

    /**
     * 上传文件的路径
     */
    @JsonProperty("path")
    public String mPath;
}
