/*
 * Submits after-sales requests by forwarding the request object to one AfterSaleDao created with
 * the service; the result and any DaoException come straight from that DAO.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.dao.AfterSaleDao;
import com.nd.android.storesdk.service.IAfterSaleService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 售后服务
 */
public class AfterSaleService implements IAfterSaleService{
    private AfterSaleDao mAfterSaleDao = new AfterSaleDao();
    @Override
    public StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo requestInfo) throws DaoException {
        return mAfterSaleDao.afterSales(requestInfo);
    }
}
