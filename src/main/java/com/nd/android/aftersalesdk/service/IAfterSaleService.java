/*
 * Declares the after-sale operations for a business type. One method builds a cache DAO from a
 * business type id, operation type, field and start and end times given as strings. Another reads
 * a list with its offset and count passed as strings. The third changes the status of the record
 * that csno identifies. The two remote calls may throw DaoException.
 */
package com.nd.android.aftersalesdk.service;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleList;
import com.nd.android.aftersalesdk.dao.MyAfterSaleCacheDao;
import com.nd.android.aftersalesdk.dao.MyAfterSaleDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IAfterSaleService {
    MyAfterSaleCacheDao getMyAfterSaleCacheDao(AfterSaleConstants.BIZ_TYPE bizType, long bizTypeId, int optType, String field, String startTime, String endTime);
    AfterSaleList getAfterSaleInfo(AfterSaleConstants.BIZ_TYPE bizType, long id, int optType, String offset, String count, String returnBalanceType) throws DaoException;
    AfterSaleInfo modifyStatus(AfterSaleConstants.BIZ_TYPE bizType, String csno, int status) throws DaoException;
}
