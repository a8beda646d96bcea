/*
 * Declares two ways to get after-sale reasons for a business type: fetch the reason info directly,
 * which may throw DaoException, or get back a cache DAO for that type.
 */
package com.nd.android.aftersalesdk.service;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.aftersalesdk.dao.AfterSaleReasonCacheDao;
import com.nd.android.aftersalesdk.dao.AfterSaleReasonDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IAfterSaleReasonService {
    AfterSaleReasonInfo getAfterSaleReasonInfo(AfterSaleConstants.BIZ_TYPE bizType) throws DaoException;
    AfterSaleReasonCacheDao getAfterSaleReasonCacheDao(AfterSaleConstants.BIZ_TYPE bizType);
}
