/*
 * Wraps a JSON list reply: count and items fill independently from their keys, so nothing here
 * ties count to the size of items, and items stays null when the reply omits it.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 禁止作者列表
 */
public class BookReviewForbidAuthList implements Serializable{

	private static final long serialVersionUID = 5607117803420986193L;

	@JsonProperty("count")
	private int mCount;

	@JsonProperty("items")
	private List<BookReviewForbidAuthBean> mItems;

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	public List<BookReviewForbidAuthBean> getItems() {
		return mItems;
	}

	public void setItems(List<BookReviewForbidAuthBean> mItems) {
		this.mItems = mItems;
	}

}
