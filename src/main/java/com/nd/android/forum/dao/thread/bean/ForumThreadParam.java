/*
 * Holds the body for creating a thread, with each field bound by Jackson to a JSON key on the
 * field and on both of its accessors. Most values are plain Strings, location is a nested
 * ForumGeographyInfo, and source starts out preset. ForumThreadDao.createThread posts an instance
 * as it stands. Several Java names differ from their keys, so the annotation, not the member name,
 * decides what the server receives; a key change must be made on the field, getter and setter
 * together.
 */
package com.nd.android.forum.dao.thread.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.geo.ForumGeographyInfo;

public class ForumThreadParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;
	
	@JsonProperty("post_id")
	private String mPostId;
	/**
	 * The Java name is content, but the JSON key is article.
	 */
	@JsonProperty("article")
	private String mContent;
	/**
	 * One String, so several images must be packed into it before it is set.
	 */
	@JsonProperty("image_list")
	private String mImageList; 
	@JsonProperty("attach_id")
	private String mAttachId; 
	/**
	 * getCategory and setCategory read and write content_category, not category.
	 */
	@JsonProperty("content_category")
	private String mCategory;
	
	/**
	 * Preset to Android, so each new instance sends this value unless setSource replaces it.
	 */
	@JsonProperty("source")
	private String mSource = "Android";
	/**
	 * Written as a nested value under geo rather than as flat fields.
	 */
	@JsonProperty("geo")
	private ForumGeographyInfo mGeo;
	/**
	 * Free-form text passed through as it is; this class does not check its format.
	 */
	@JsonProperty("addition")
	private String mAddition;
	
	
	@JsonProperty("post_id")
	public String getPostId() {
		return mPostId;
	}

	@JsonProperty("post_id")
	public void setPostId(String mPostId) {
		this.mPostId = mPostId;
	}

	@JsonProperty("article")
	public String getContent() {
		return mContent;
	}

	@JsonProperty("article")
	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	@JsonProperty("image_list")
	public String getImageList() {
		return mImageList;
	}

	@JsonProperty("image_list")
	public void setImageList(String mImageList) {
		this.mImageList = mImageList;
	}

	@JsonProperty("attach_id")
	public String getAttachId() {
		return mAttachId;
	}

	@JsonProperty("attach_id")
	public void setAttachId(String mAttachId) {
		this.mAttachId = mAttachId;
	}

	@JsonProperty("content_category")
    public String getCategory() {
		return mCategory;
	}

	@JsonProperty("content_category")
	public void setCategory(String mCategory) {
		this.mCategory = mCategory;
	}

	@JsonProperty("source")
	public String getSource() {
		return mSource;
	}
	
	@JsonProperty("source")
	public void setSource(String mSource) {
		this.mSource = mSource;
	}

	@JsonProperty("geo")
	public ForumGeographyInfo getGeo() {
		return mGeo;
	}
	
	@JsonProperty("geo")
	public void setGeo(ForumGeographyInfo mGeo) {
		this.mGeo = mGeo;
	}

	@JsonProperty("addition")
	public String getAddition() {
		return mAddition;
	}

	@JsonProperty("addition")
	public void setAddition(String mAddition) {
		this.mAddition = mAddition;
	}

}
