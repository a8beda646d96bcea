/*
 * Carries the settings a comment list and its editor start with: business type, target object id,
 * owner uid and type, an optional parent object, editor settings (create or reply, reply target
 * uid and nickname, a maximum count, an operation type), and nested source and extra-parameter
 * objects. It is Serializable and mapped to JSON with snake_case keys, apart from editType.
 * generateParamInfo builds a copy by calling the nested classes' own copy methods, so the copy
 * never shares its source or extra-parameter objects with the original.
 */
package com.nd.sdp.android.commentui.bean.cmpparam;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommentListParamInfo implements Serializable {
	private static final long serialVersionUID = -1142747338919296643L;
	/**
	 * EDIT_TYPE_CREAT (0) and EDIT_TYPE_REPLY (1) are the two values described for editType.
	 * Nothing in this class rejects other ints.
	 */
	public static final int EDIT_TYPE_CREAT = 0;
    /**
     * A parentObjectUid of 0 means no parent uid was given, and the field starts with this value.
     */
    public static final long INVALID_UID = 0;
	public static final int EDIT_TYPE_REPLY = 1;
	@JsonProperty("biz_type") private String bizType;
	@JsonProperty("object_id") private String objectId;
	@JsonProperty("object_uid") private long objectUid;
	@JsonProperty("object_type") private String objectType;
	@JsonProperty("source") private CommentListParamSourceParamInfo source;
    @JsonProperty("parent_object_uid") private long parentObjectUid = INVALID_UID;
    @JsonProperty("parent_object_id") private String parentObjectId;
    @JsonProperty("parent_object_type") private String parentObjectType;
	/**
	 * Unlike the other keys, this one is camelCase, so JSON must spell it editType exactly.
	 */
	@JsonProperty("editType") private int editType;// 0:创建一级评论     1：二级回复
	/**
	 * The reply uid and nickname only matter together with editType 1, and they stay 0 and null
	 * for a new top-level comment.
	 */
	@JsonProperty("edit_reply_uid") private long editReplyUid;
	@JsonProperty("edit_reply_nickname") private String editReplyNickName;
	@JsonProperty("edit_max_count") private int editMaxCount;
	@JsonProperty("edit_operation_type") private int editOperationType;
	@JsonProperty("extra_param") private CommentListParamExtraParamInfo extraParam;
	public String getBizType() {
		return bizType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public long getObjectUid() {
		return objectUid;
	}
	public void setObjectUid(long objectUid) {
		this.objectUid = objectUid;
	}
	public String getObjectType() {
		return objectType;
	}
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}	
	public int getEditType() {
		return editType;
	}
	public void setEditType(int editType) {
		this.editType = editType;
	}
	public long getEditReplyUid() {
		return editReplyUid;
	}
	public void setEditReplyUid(long editReplyUid) {
		this.editReplyUid = editReplyUid;
	}
	public String getEditReplyNickName() {
		return editReplyNickName;
	}
	public void setEditReplyNickName(String editReplyNickName) {
		this.editReplyNickName = editReplyNickName;
	}
	public int getEditMaxCount() {
		return editMaxCount;
	}
	public void setEditMaxCount(int editMaxCount) {
		this.editMaxCount = editMaxCount;
	}
	public int getEditOperationType() {
		return editOperationType;
	}
	public void setEditOperationType(int editOperationType) {
		this.editOperationType = editOperationType;
	}
	public CommentListParamExtraParamInfo getExtraParam() {
		return extraParam;
	}
	public void setExtraParam(CommentListParamExtraParamInfo extraParamInfo) {
		this.extraParam = extraParamInfo;
	}
	public CommentListParamSourceParamInfo getSource() {
		return source;
	}

	public void setSource(CommentListParamSourceParamInfo source) {
		this.source = source;
	}

	/**
	 * Copies eight scalar fields, then copies source and extraParam only when they are non-null,
	 * so a null stays null instead of throwing. editOperationType and the three parent fields are
	 * not copied and hold 0, INVALID_UID and null in the result. Example: editType 1, editReplyUid
	 * 42 and parentObjectId "p" give a copy with editType 1, editReplyUid 42 and parentObjectId
	 * null.
	 */
	public CommentListParamInfo generateParamInfo(){
		CommentListParamInfo info = new CommentListParamInfo();
		info.bizType = bizType;
		info.objectId = objectId;
		info.objectUid = objectUid;
		info.objectType = objectType;
		info.editType = editType;
		info.editReplyUid = editReplyUid;
		info.editReplyNickName = editReplyNickName;
		info.editMaxCount = editMaxCount;
		if(source!=null)
			info.source = source.generateSourceParamInfo();
		if(extraParam!=null)
			info.extraParam = extraParam.generateExtraParamInfo();
		return info;
	}

	public long getParentObjectUid() {
		return parentObjectUid;
	}

	public void setParentObjectUid(long parentObjectUid) {
		this.parentObjectUid = parentObjectUid;
	}

	public String getParentObjectId() {
		return parentObjectId;
	}

	public void setParentObjectId(String parentObjectId) {
		this.parentObjectId = parentObjectId;
	}

	public String getParentObjectType() {
		return parentObjectType;
	}

	public void setParentObjectType(String parentObjectType) {
		this.parentObjectType = parentObjectType;
	}
}
