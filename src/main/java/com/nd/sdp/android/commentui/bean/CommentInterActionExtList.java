/*
 * Holds one page of interactions read from JSON under items and count. It implements Serializable
 * directly instead of extending CommentBaseType, so it has no ext slot and no ignore-unknown
 * setting of its own.
 */
package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CommentInterActionExtList implements Serializable {
	private static final long serialVersionUID = 7798560939342568589L;

	@JsonProperty(value = "items")
	private List<CommentInterActionExt> mItems;

	@JsonProperty(value = "count")
	private int mCount;

	public List<CommentInterActionExt> getItems() {
		return mItems;
	}

	public void setItems(List<CommentInterActionExt> items) {
		this.mItems = items;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}
}
