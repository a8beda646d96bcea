/*
 * Carries the fields of a forum section request body, each bound by Jackson to a snake_case JSON
 * key. The field and its getter and setter all name the same key, so a key change must be made in
 * all three places or reading and writing would use different names. All values are plain Strings
 * except check.
 */
package com.nd.android.forum.dao.section.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumSectionParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	/**
	 * An int, so a check that is never set is written as 0.
	 */
	@JsonProperty("check")
	private int mCheck; 
	@JsonProperty("image_id")
	private String mImageId;
	@JsonProperty("name")
	private String mName;
	@JsonProperty("intro")
	private String mIntro;
	/**
	 * tag_list travels as one String, not a JSON array, so any list of tags has to be packed into
	 * a single string before it is set.
	 */
	@JsonProperty("tag_list")
	private String mTagList;
	
	/**
	 * Free-form text passed through as it is; this class does not check its format.
	 */
	@JsonProperty("addition")
	private String mAddition;

	/**
	 * Sent under the key category, unlike ForumThreadParam, which uses content_category.
	 */
	@JsonProperty("category")
	private String mCategory;
	
	
	@JsonProperty("check")
	public int getCheck() {
		return mCheck;
	}
	
	@JsonProperty("check")
	public void setCheck(int mCheck) {
		this.mCheck = mCheck;
	}
	
	@JsonProperty("image_id")
	public String getImageId() {
		return mImageId;
	}
	
	@JsonProperty("image_id")
	public void setImageId(String mImageId) {
		this.mImageId = mImageId;
	}
	
	@JsonProperty("name")
	public String getName() {
		return mName;
	}
	
	@JsonProperty("name")
	public void setName(String mName) {
		this.mName = mName;
	}
	
	@JsonProperty("intro")
	public String getIntro() {
		return mIntro;
	}
	
	@JsonProperty("intro")
	public void setIntro(String mIntro) {
		this.mIntro = mIntro;
	}

	@JsonProperty("tag_list")
	public String getTagList() {
		return mTagList;
	}

	@JsonProperty("tag_list")
	public void setTagList(String mTagList) {
		this.mTagList = mTagList;
	}

	@JsonProperty("addition")
	public String getAddition() {
		return mAddition;
	}

	@JsonProperty("addition")
	public void setAddition(String mAddition) {
		this.mAddition = mAddition;
	}

	@JsonProperty("category")
	public String getCategory() {
		return mCategory;
	}

	@JsonProperty("category")
	public void setCategory(String mCategory) {
		this.mCategory = mCategory;
	}
	
	
	
}
