package com.nd.android.forum.dao.post.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.geo.ForumGeographyInfo;

public class ForumPostParam extends ForumBaseType {
	private static final long serialVersionUID = 5607117804420986093L;

	// 帖子内容
	@JsonProperty("article")
	private String mContent;
	// 帖子标题
	@JsonProperty("title")
	private String mTitle;
	// 帖子所属版块
	@JsonProperty("forum_id")
	private String mForumId;
	// 帖子图片列表
	@JsonProperty("image_list")
	private String mImageList;
	// 帖子附件
	@JsonProperty("attach_id")
	private String mAttachId;
	// 帖子地理信息
	@JsonProperty("geo")
	private ForumGeographyInfo mForumGeo;
	// 帖子内容附加
	@JsonProperty("addition")
	private String mAddition;
	@JsonProperty("source")
	private String mSource = "Android";

	@JsonProperty("content_category")
	private String mCategory;
	
	@JsonProperty("user_city")
	private String userCity;
	
	@JsonProperty("im_notice")
	private int imNotice;
	
	
	@JsonProperty("scope_id")
	private String scopeId;

    @JsonProperty("scope_id")
	public String getScopeId() {
		return scopeId;
	}
    
    @JsonProperty("scope_id")
	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	@JsonProperty("forum_id")
	public String getForumId() {
		return mForumId;
	}

	@JsonProperty("forum_id")
	public void setForumId(String forumid) {
		mForumId = forumid;
	}

	@JsonProperty("article")
	public String getContent() {
		return mContent;
	}

	@JsonProperty("article")
	public void setContent(String content) {
		mContent = content;
	}

	@JsonProperty("title")
	public String getTitle() {
		return mTitle;
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		mTitle = title;
	}

	@JsonProperty("image_list")
	public String getImageList() {
		return mImageList;
	}

	@JsonProperty("image_list")
	public void setImageList(String images) {
		mImageList = images;
	}

	@JsonProperty("attach_id")
	public String getAttachId() {
		return mAttachId;
	}

	@JsonProperty("attach_id")
	public void setAttachId(String attach) {
		mAttachId = attach;
	}

	@JsonProperty("geo")
	public ForumGeographyInfo getForumGeo() {
		return mForumGeo;
	}

	@JsonProperty("geo")
	public void setForumGeo(ForumGeographyInfo geo) {
		mForumGeo = geo;
	}

	/**
	 * 自定义帖子附加
	 * 
	 * @return addition
	 */
	@JsonProperty("addition")
	public String getAddition() {
		return mAddition;
	}

	/**
	 * 自定义帖子附加
	 * 
	 * @param addition
	 */
	@JsonProperty("addition")
	public void setAddition(String addition) {
		mAddition = addition;
	}

	@JsonProperty("source")
	public String getSource() {
		return mSource;
	}

	@JsonProperty("source")
	public void setSource(String source) {
		mSource = source;
	}

	/**
	 * 帖子频道
	 * 
	 * @return mCategory
	 */
	@JsonProperty("content_category")
	public String getCategory() {
		return mCategory;
	}

	@JsonProperty("content_category")
	public void setCategory(String mpostcontecategory) {
		this.mCategory = mpostcontecategory;
	}

	@JsonProperty("user_city")
	public String getUserCity() {
		return userCity;
	}

	@JsonProperty("user_city")
	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public int getImNotice() {
		return imNotice;
	}

	public void setImNotice(int imNotice) {
		this.imNotice = imNotice;
	}

}
