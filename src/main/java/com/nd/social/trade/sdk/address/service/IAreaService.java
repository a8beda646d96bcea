/*
 * Declares area lookups: an area list by code, which takes a ParamObj, and a mobile number's
 * location, which takes none. Both throw DaoException.
 */
package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ParamObj;

/**
 * 地区服务
 */
public interface IAreaService {
    AreaList getAreaList(String code,ParamObj obj) throws DaoException;
    MobileLocation getMobileLocation(final String mobile) throws DaoException;
}
