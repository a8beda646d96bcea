/*
 * Looks up areas under a parent code and the location of a mobile number over REST. Both use the
 * host from AddressSdkManager, and area lookups also add the business type path segment,
 * defaulting to auction.
 */
package com.nd.social.trade.sdk.address.dao;

import android.net.Uri;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.util.HashMap;
import java.util.Map;

public class AreaDao extends RestDao<AreaList> {

	public AreaList getAreaList(String code,ParamObj obj) throws DaoException {

		// Only the filter prefix is URI-encoded. The literal ${code} stays in the path, and the
		// code value goes in the map that is passed with the path to get.
		String path = getHost(obj) + "/areas?$filter=" + Uri.encode("parent_id eq ") + "${code}";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", code);
		return this.get(path, map, new TypeReference<AreaList>() {
		});
	}
	
	public MobileLocation getMobileLocation(final String mobile) throws DaoException {
		StringBuilder operationBuilder = new StringBuilder(this.getResourceUri());
		// This path has no business type segment. The number is URI-encoded so characters such as
		// + or spaces survive the query string.
		operationBuilder.append("v0.1").append("/mobile_location?tel=").append(Uri.encode(mobile));
		return get(operationBuilder.toString(), null, MobileLocation.class);
	}

	/**
	 * 获取host路径
	 */
	private String getHost(ParamObj obj) {
		// An empty type value falls back to auction, matching the address DAO.
		String tp = StringUtils.isEmpty(obj.getBizTypeVaule())?"auction":obj.getBizTypeVaule();
		return this.getResourceUri() + "v0.1/" + tp;
	}

	@Override
	protected String getResourceUri() {
		return AddressSdkManager.getInstance().getHost_url();
	}
}
