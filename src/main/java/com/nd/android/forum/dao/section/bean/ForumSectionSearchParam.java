/*
 * Holds search criteria for forum sections, a section name and a tag name, which Jackson reads and
 * writes through the annotated fields and accessors.
 */
package com.nd.android.forum.dao.section.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumSectionSearchParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	/**
	 * The Java name differs from the JSON key: getSectionName and setSectionName map to name.
	 */
	@JsonProperty("name")
	private String mSectionName; 
	
	@JsonProperty("tag_name")
	private String mTagName; 

	@JsonProperty("name")
	public String getSectionName() {
		return mSectionName;
	}

	@JsonProperty("name")
	public void setSectionName(String mSectionName) {
		this.mSectionName = mSectionName;
	}

	@JsonProperty("tag_name")
	public String getTagName() {
		return mTagName;
	}

	@JsonProperty("tag_name")
	public void setTagName(String mTagName) {
		this.mTagName = mTagName;
	}
	
	
}
