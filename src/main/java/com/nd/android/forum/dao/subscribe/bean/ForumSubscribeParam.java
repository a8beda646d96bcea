/*
 * Wraps one forum section id for subscribe requests; Jackson writes it under the JSON key
 * forum_id, though the Java members call it a section id.
 */
package com.nd.android.forum.dao.subscribe.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumSubscribeParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	@JsonProperty("forum_id")
	private String mSectionId; 

	@JsonProperty("forum_id")
	public String getSectionId() {
		return mSectionId;
	}

	@JsonProperty("forum_id")
	public void setSectionId(String mSectionId) {
		this.mSectionId = mSectionId;
	}
	
	
	
	
}
