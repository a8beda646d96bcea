package com.nd.sdp.android.commentui.bean.cmpparam;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Bundles the optional scope and organisation values for a comment list as a Serializable,
 * Jackson-mapped bean, with a method that returns an independent copy.
 */
public class CommentListParamExtraParamInfo implements Serializable{
	private static final long serialVersionUID = -7335677112121249508L;
	@JsonProperty("object_scope_type") private String objectScopeType;
	@JsonProperty("object_scope_id") private String objectScopeId;
	/**
	 * Both ids start at 0 and keep it when never set or absent from incoming JSON.
	 */
	@JsonProperty("org_id") private long orgId = 0;
	@JsonProperty("vorg_id") private long vorgId = 0;
	public String getObjectScopeType() {
		return objectScopeType;
	}
	public void setObjectScopeType(String objectScopeType) {
		this.objectScopeType = objectScopeType;
	}
	public String getObjectScopeId() {
		return objectScopeId;
	}
	public void setObjectScopeId(String objectScopeId) {
		this.objectScopeId = objectScopeId;
	}
	
	public long getOrgId() {
		return orgId;
	}
	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}
	public long getVorgId() {
		return vorgId;
	}
	public void setVorgId(long vorgId) {
		this.vorgId = vorgId;
	}
	/**
	 * Builds a new instance and copies all four fields. The two strings are shared references, but
	 * String is immutable, so later setters on either object never affect the other.
	 * CommentListParamInfo.generateParamInfo relies on this for its nested copy.
	 */
	public CommentListParamExtraParamInfo generateExtraParamInfo() {
		CommentListParamExtraParamInfo info = new CommentListParamExtraParamInfo();
		info.objectScopeType = objectScopeType;
		info.objectScopeId = objectScopeId;
		info.orgId = orgId;
		info.vorgId = vorgId;
		return info;
	}
	
	
}
