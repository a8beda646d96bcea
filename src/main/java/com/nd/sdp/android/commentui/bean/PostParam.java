/*
 * Holds one comment post as a Serializable, Jackson-mapped bean: its text, extra JSON, local
 * creation time, the target object and owner uid, flags for broadcasts, failed sends and further
 * composing, an optional parent object, and organisation and scope values. Callers fill it through
 * setters and read it back through getters, and no method does more than read or write one field.
 * The nine fields after the serial version use short JSON keys, and their getters carry
 * @JsonIgnore. The fields from bizType on use descriptive snake_case keys with plain getters.
 */
package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PostParam implements Serializable {
	/**
	 * Java serialization checks this fixed value, so stored instances still load after the field
	 * layout changes unless the value is changed too.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The JSON key, not the field name, is what appears on the wire, so renaming a key breaks any
	 * JSON written or read with the old one.
	 */
	@JsonProperty("adt") private String mAdditionJson;
	@JsonProperty("ct") private String mContent;
	/**
	 * Kept as a plain long with no unit or range checked here, and it is 0 until set.
	 */
	@JsonProperty("ca") private long mLocalCreateAt;
	
	@JsonProperty("icm") private boolean mIsComposeMore;
	@JsonProperty("infb") private boolean mIsNeedForwardBroadcast;
	@JsonProperty("mbid") private String mObjectId;
	@JsonProperty("muid") private long mObjectUid;
	@JsonProperty("ifts") private boolean mIsFailToSend;
	@JsonProperty("inb") private boolean mIsNeedCommentBroadcast;
	//SDP评论统一接口需要的参数
	@JsonProperty("biz_type") private String bizType;
	@JsonProperty("object_type") private String objectType;
	/**
	 * The explicit 0 is the same as the long default, so a post without a parent reads back 0
	 * here.
	 */
	@JsonProperty("parent_muid") private long parentObjectUid = 0;
	@JsonProperty("parent_object_id") private String parentObjectId;
	@JsonProperty("parent_object_type") private String parentObjectType;
	//SDP评论统一接口非必要参数
	@JsonProperty("org_id") private long orgId;
	@JsonProperty("v_org_id") private long vOrgId;
	@JsonProperty("scope_id") private String mScopeId;
	@JsonProperty("scope_type") private String mScopeType;
    /**
     * The key is in_trigger_event, which does not follow the getter name isIsTriggerEvent, so JSON
     * producers must use the key.
     */
    @JsonProperty("in_trigger_event") private boolean mIsTriggerEvent;

	@JsonIgnore
	public String getAdditionJson() {
		return mAdditionJson;
	}

	public void setAdditionJson(String additionJson) {
		this.mAdditionJson = additionJson;
	}

	@JsonIgnore
	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	@JsonIgnore
	public long getLocalCreateAt() {
		return mLocalCreateAt;
	}

	public void setLocalCreateAt(long localCreateAt) {
		this.mLocalCreateAt = localCreateAt;
	}

	@JsonIgnore
	public boolean isComposeMore() {
		return mIsComposeMore;
	}

	public void setIsComposeMore(boolean isComposeMore) {
		this.mIsComposeMore = isComposeMore;
	}

	@JsonIgnore
	public boolean isNeedForwardBroadcast() {
		return mIsNeedForwardBroadcast;
	}

	public void setIsNeedForwardBroadcast(boolean isNeedForwardBroadcast) {
		this.mIsNeedForwardBroadcast = isNeedForwardBroadcast;
	}

	@JsonIgnore
	public String getObjectId() {
		return mObjectId;
	}

	public void setObjectId(String objectId) {
		this.mObjectId = objectId;
	}

	@JsonIgnore
	public long getObjectUid() {
		return mObjectUid;
	}

	public void setObjectUid(long objectUid) {
		this.mObjectUid = objectUid;
	}

	@JsonIgnore
	public boolean isFailToSend() {
		return mIsFailToSend;
	}

	public void setIsFailToSend(boolean isFailToSend) {
		this.mIsFailToSend = isFailToSend;
	}

	@JsonIgnore
	public boolean isNeedCommentBroadcast() {
		return mIsNeedCommentBroadcast;
	}

	public void setIsNeedCommentBroadcast(boolean isNeedCommentBroadcast) {
		this.mIsNeedCommentBroadcast = isNeedCommentBroadcast;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public boolean isIsTriggerEvent() {
		return mIsTriggerEvent;
	}

	public void setIsTriggerEvent(boolean isTriggerEvent) {
		this.mIsTriggerEvent = isTriggerEvent;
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

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	/**
	 * The lower-case v follows the field name vOrgId, and the JSON key stays v_org_id from the
	 * field annotation.
	 */
	public long getvOrgId() {
		return vOrgId;
	}

	public void setvOrgId(long vOrgId) {
		this.vOrgId = vOrgId;
	}

	public String getScopeId() {
		return mScopeId;
	}

	/**
	 * The parameter has the same name as the field, so the this qualifier is what makes the
	 * assignment reach the field.
	 */
	public void setScopeId(String mScopeId) {
		this.mScopeId = mScopeId;
	}

	public String getScopeType() {
		return mScopeType;
	}

	public void setScopeType(String mScopeType) {
		this.mScopeType = mScopeType;
	}
}
