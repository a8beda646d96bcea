/*
 * Wraps the tabs array of a category query response as VoteCategory objects; tabs stays null when
 * the key is missing.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 分类查询结果
 */
public class VoteCategoryResult implements Serializable {

	@JsonProperty("tabs")
	private List<VoteCategory> tabs;

	public VoteCategoryResult(){
	}

	public List<VoteCategory> getTabs() {
		return tabs;
	}

	public void setTabs(List<VoteCategory> tabs) {
		this.tabs = tabs;
	}

	
	
}
