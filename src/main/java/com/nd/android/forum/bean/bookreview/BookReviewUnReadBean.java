/*
 * Holds a JSON reply with the keys now, count and week, the last kept as text; it is Serializable,
 * so it can pass through Java serialization unchanged.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BookReviewUnReadBean implements Serializable{

	private static final long serialVersionUID = 5607117813420986093L;
	
	@JsonProperty("now")
	private long now;
	
	@JsonProperty("week")
	private String week;
	
	/**
	 * Stays 0 when the reply lacks count.
	 */
	@JsonProperty("count")
	private int count;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getNow() {
		return now;
	}

	public void setNow(long now) {
		this.now = now;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
