/*
 * Describes a user's link to a forum section for requests: a user id, a section id and a role,
 * each mapped by Jackson to its own JSON key.
 */
package com.nd.android.forum.dao.subscribe.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumUserParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	/**
	 * A long, unlike the String section id; an unset uid or role is written as 0.
	 */
	@JsonProperty("uid")
	private long mUid; 
	/**
	 * forum_id holds the section id here, as in ForumSubscribeParam.
	 */
	@JsonProperty("forum_id")
	private String mSectionId; 
	@JsonProperty("role")
	private int mRole; 
	
	@JsonProperty("uid")
	public long getUid() {
		return mUid;
	}
	
	@JsonProperty("uid")
	public void setUid(long mUid) {
		this.mUid = mUid;
	}
	
	@JsonProperty("forum_id")
	public String getSectionId() {
		return mSectionId;
	}
	
	@JsonProperty("forum_id")
	public void setSectionId(String mSectionId) {
		this.mSectionId = mSectionId;
	}
	
	@JsonProperty("role")
	public int getRole() {
		return mRole;
	}
	
	@JsonProperty("role")
	public void setRole(int mRole) {
		this.mRole = mRole;
	}
	
	
}
