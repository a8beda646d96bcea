/*
 * Confirms receipt of an order's goods by passing the order id to one shared DeliveryDao and
 * returning its string result unchanged.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.dao.DeliveryDao;
import com.nd.android.storesdk.service.IDeliveryService;
import com.nd.smartcan.frame.exception.DaoException;

public class DeliveryService implements IDeliveryService{
    private DeliveryDao mDeliveryDao = new DeliveryDao();
    @Override
    public String receiveGoods(String orderId) throws DaoException {
        return mDeliveryDao.receiveGoods(orderId);
    }
}
