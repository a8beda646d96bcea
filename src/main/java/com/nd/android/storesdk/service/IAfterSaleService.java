/*
 * Declares one after-sale call that sends an AfterSaleRequsetInfo and returns the
 * StoreAfterSaleInfo reply, throwing DaoException on failure.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.dao.AfterSaleDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IAfterSaleService {
    StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo requestInfo) throws DaoException;
}
