/*
 * Jackson-mapped body for an upload-token request. Each field is bound to a snake_case JSON key
 * through @JsonProperty, and callers fill it through the setters. The int scope and long expire_at
 * default to 0 when never set.
 */
package com.nd.social.commonsdk.cs;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SocialCSGetUploadToken {

	/** token种类 **/
	@JsonProperty("token_type")
	private String mTokenType;
	/** 文件地址 **/
	@JsonProperty("path")
	private String mPath;
	/** 文件id **/
	@JsonProperty("dentry_id")
	private String mDentryId;
	/** 权限范围 **/
	@JsonProperty("scope")
	private int mScope;
	/** token过期时间 **/
	@JsonProperty("expire_at")
	private long mExpireAt;

	/**
	 * Maps to the JSON key "params" and is carried as one plain string.
	 */
	@JsonProperty("params")
	private String mParams;

	public String getTokenType() {
		return mTokenType;
	}

	public void setTokenType(String tokenType) {
		this.mTokenType = tokenType;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String path) {
		this.mPath = path;
	}

	public String getDentryId() {
		return mDentryId;
	}

	public void setDentryId(String dentryId) {
		this.mDentryId = dentryId;
	}

	public long getExpireAt() {
		return mExpireAt;
	}

	public void setExpireAt(long expireAt) {
		this.mExpireAt = expireAt;
	}

	public int getScope() {
		return mScope;
	}

	public void setScope(int scope) {
		this.mScope = scope;
	}

	public String getParams() {
		return mParams;
	}

	public void setParams(String params) {
		this.mParams = params;
	}
}
