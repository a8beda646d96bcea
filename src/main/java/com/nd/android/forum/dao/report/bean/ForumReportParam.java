/*
 * Holds the body of a report request, each field mapped by Jackson to a snake_case JSON key. The
 * field and both of its accessors name the same key, so renaming a Java member leaves the JSON
 * unchanged, while changing a key means editing all three annotations to keep reading and writing
 * in step.
 */
package com.nd.android.forum.dao.report.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumReportParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	@JsonProperty("post_id")
	private String mPostId; 
	
	@JsonProperty("thread_id")
	private String mThreadId; 
	
	/**
	 * An int, so a type that is never set is written as 0.
	 */
	@JsonProperty("type")
	private int mType; 
	
	@JsonProperty("desc")
	private String mDesc;
	
	@JsonProperty("post_id")
	public String getPostId() {
		return mPostId;
	}
	@JsonProperty("post_id")
	public void setPostId(String mPostId) {
		this.mPostId = mPostId;
	}
	
	@JsonProperty("thread_id")
	public String getThreadId() {
		return mThreadId;
	}

	@JsonProperty("thread_id")
	public void setThreadId(String mThreadId) {
		this.mThreadId = mThreadId;
	}
	
	@JsonProperty("type")
	public int getType() {
		return mType;
	}
	@JsonProperty("type")
	public void setType(int mType) {
		this.mType = mType;
	}
	@JsonProperty("desc")
	public String getDesc() {
		return mDesc;
	}
	@JsonProperty("desc")
	public void setDesc(String mDesc) {
		this.mDesc = mDesc;
	}
	
	
}
