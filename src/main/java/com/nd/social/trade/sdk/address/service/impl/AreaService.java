/*
 * Implements IAreaService by handing each call to a new AreaDao. Area lookups and mobile location
 * therefore use the same REST paths and exceptions, with no extra handling.
 */
package com.nd.social.trade.sdk.address.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.dao.AreaDao;
import com.nd.social.trade.sdk.address.service.IAreaService;

public class AreaService implements IAreaService {

	@Override
	public AreaList getAreaList(String code,ParamObj obj) throws DaoException {

		return new AreaDao().getAreaList(code,obj);
	}

	@Override
	public MobileLocation getMobileLocation(final String mobile) throws DaoException {
		// The number is passed as given, and AreaDao encodes it.
		return new AreaDao().getMobileLocation(mobile);
	}
}
