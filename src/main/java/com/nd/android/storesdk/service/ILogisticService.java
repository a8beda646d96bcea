/*
 * Declares one call that fetches the logistics info of an order by its id.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.logistics.LogisticsInfo;
import com.nd.android.storesdk.dao.LogisticDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface ILogisticService {
    LogisticsInfo getLogisticsInfo(String orderId) throws DaoException;
}
