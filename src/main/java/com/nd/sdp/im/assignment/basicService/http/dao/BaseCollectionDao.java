/*
 * Shared RestDao base that stores the base URL and returns it as the resource URI that subclasses
 * append their paths to.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.nd.smartcan.frame.dao.RestDao;

public class BaseCollectionDao<T> extends RestDao<T> {
	protected String mBaseUrl = "";
	
	public BaseCollectionDao(String baseUrl) {
		mBaseUrl = baseUrl;
	}
	
	@Override
	protected String getResourceUri() {
		return mBaseUrl;
	}
}
