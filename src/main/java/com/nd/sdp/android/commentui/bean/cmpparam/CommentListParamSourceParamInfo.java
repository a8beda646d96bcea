/*
 * Describes where a comment list's content came from as a Serializable, Jackson-mapped bean: an
 * image id, text, two link strings and a from label, plus a method that copies all five.
 */
package com.nd.sdp.android.commentui.bean.cmpparam;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommentListParamSourceParamInfo implements Serializable{

	/**
	 * The JSON key is "image" while the field and its accessors say dentryId, so keys and Java
	 * names cannot be matched by name.
	 */
	@JsonProperty("image") private String dentryId;
	@JsonProperty("content") private String content;
	@JsonProperty("link_http") private String linkHttp;
	@JsonProperty("link_cmp") private String linkCmp;
	@JsonProperty("from") private String from;
	private static final long serialVersionUID = -2352819005581905324L;

	public String getDentryId() {
		return dentryId;
	}
	public void setDentryId(String dentryId) {
		this.dentryId = dentryId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getLinkHttp() {
		return linkHttp;
	}
	public void setLinkHttp(String linkHttp) {
		this.linkHttp = linkHttp;
	}
	public String getLinkCmp() {
		return linkCmp;
	}
	public void setLinkCmp(String linkCmp) {
		this.linkCmp = linkCmp;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	
	/**
	 * Returns a new instance with all five String fields copied by reference. Because String is
	 * immutable, the copy is independent, which CommentListParamInfo.generateParamInfo needs for
	 * its nested copy.
	 */
	public CommentListParamSourceParamInfo generateSourceParamInfo(){
		CommentListParamSourceParamInfo info = new CommentListParamSourceParamInfo();
		info.dentryId = dentryId;
		info.content = content;
		info.linkHttp = linkHttp;
		info.linkCmp = linkCmp;
		info.from = from;
		return info;
	}
}
