/*
 * Declares pickup-point lookups: one point by id, paged lists by guide or by shop, a list for
 * given ids, the last-used entry and a notice. Both getSelfTakeInfoList overloads take a fuzzy int
 * and a page index, but only the guide variant adds an ascending flag and a sort key.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.android.storesdk.dao.SelfTakesDao;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

public interface ISelfTakesService {
    SelfTakesInfo getSelfTakeInfo(String selfTakeId) throws DaoException;
    SelfTakesInfoList getSelfTakeInfoList(String guideId, int fuzzy, int pageIndex, boolean asc, String sort) throws DaoException;
    SelfTakesInfoList getSelfTakeInfoList(String shopId, int fuzzy, int pageIndex) throws DaoException;
    SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException;
    SelfTakesNotice getSelfTakeNotice() throws DaoException;
    SelfTakesInfoList getSelfTakeListByIds(List<String> ids) throws DaoException;
}
