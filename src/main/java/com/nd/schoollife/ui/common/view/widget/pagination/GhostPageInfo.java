package com.nd.schoollife.ui.common.view.widget.pagination;

public class GhostPageInfo extends PageInfo {
	/**
	 * The version stays -1 until the adapter stores a response's version. Paging starts at page 1.
	 */
	private long ghostV = -1;
	private int page = 1;
	
	public GhostPageInfo() {}
	
	public GhostPageInfo(int num) {
		size = num;
	}
	
	public GhostPageInfo(long ghostv) {
		ghostV = ghostv;
	}
	
	public GhostPageInfo(long ghostv, int page, int num) {
		ghostV = ghostv;
		this.page = page;
		size = num;
	}
	
	/**
	 * get the v value
	 */
	public long getGhostV() {
		return ghostV;
	}
	
	/**
	 *  set the V value
	 */
	public void setGhostV(long v) {
		this.ghostV = v;
	}
	
	/** 
	 * get the page number
	 */
	public int getPage() {
		return page;
	}
	
	/** 
	 * set the page number
	 */
	public void setPage(int p) {
		page = p;
	}
	
	/** return next page number
	 */
	public int nextPage() {
		// Returns page + 1 without changing page. Only setPage advances it.
		return page + 1;
	}
}
