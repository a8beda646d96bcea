/*
 * Holds a JSON list reply of recommended book-review entries; count and items fill through the
 * field annotations, while the accessors keep the m prefix, as in getmCount.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BookReviewRecommendList{

	private static final long serialVersionUID = 5607117803420986193L;
	
	@JsonProperty("count")
	private int mCount;

	@JsonProperty("items")
	private  List<BookReviewRecommendInfo> mItems;

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

	public List<BookReviewRecommendInfo> getmItems() {
		return mItems;
	}

	public void setmItems(List<BookReviewRecommendInfo> mItems) {
		this.mItems = mItems;
	}

}
