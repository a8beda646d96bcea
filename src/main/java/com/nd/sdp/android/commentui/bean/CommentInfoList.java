/*
 * Holds one page of comments read from JSON, with items and count mapped separately; count is
 * never derived from the list size.
 */
package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CommentInfoList extends CommentBaseType {

	private static final long serialVersionUID = -7079933626567399986L;

	@JsonProperty(value = "items")
	private List<CommentInfo> mItems;

	@JsonProperty(value = "count")
	private int mCount;

	public List<CommentInfo> getItems() {
		return mItems;
	}

	public void setItems(List<CommentInfo> mItems) {
		this.mItems = mItems;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

}
