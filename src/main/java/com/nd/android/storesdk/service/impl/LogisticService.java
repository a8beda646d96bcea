/*
 * Looks up logistics information for an order by handing the order id to one shared LogisticDao
 * and returning its result or exception unchanged.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.logistics.LogisticsInfo;
import com.nd.android.storesdk.dao.LogisticDao;
import com.nd.android.storesdk.service.ILogisticService;
import com.nd.smartcan.frame.exception.DaoException;

public class LogisticService implements ILogisticService{
    private LogisticDao mLogisticDao = new LogisticDao();
    @Override
    public LogisticsInfo getLogisticsInfo(String orderId) throws DaoException {
        return mLogisticDao.getLogisticsInfo(orderId);
    }
}
