/*
 * Wraps a JSON page of BookReviewUserData entries: count and items fill independently, so nothing
 * here ties count to the number of items, and items is null when the reply omits it.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class BookReviewUserList implements Serializable {

	private static final long serialVersionUID = 5607117803420986093L;

	@JsonProperty("count")
	private int mCount;

	@JsonProperty("items")
	private List<BookReviewUserData> mItems;

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	public List<BookReviewUserData> getItems() {
		return mItems;
	}

	public void setItems(List<BookReviewUserData> mItems) {
		this.mItems = mItems;
	}

}
