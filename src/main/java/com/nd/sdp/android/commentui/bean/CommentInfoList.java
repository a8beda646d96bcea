package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class CommentInfoList extends CommentBaseType {

	private static final long serialVersionUID = -7079933626567399986L;

	@JsonProperty(value = "items")
	private ArrayList<CommentInfo> mItems;

	/**
	 * Taken from JSON as sent rather than computed, so it need not match items.size(). Items may
	 * be null.
	 */
	@JsonProperty(value = "count")
	private int mCount;

	public ArrayList<CommentInfo> getItems() {
		return mItems;
	}

	public void setItems(ArrayList<CommentInfo> mItems) {
		this.mItems = mItems;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

}
