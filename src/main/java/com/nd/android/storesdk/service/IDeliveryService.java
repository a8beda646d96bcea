/*
 * Declares confirming receipt of an order's goods; the reply comes back as a plain string.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.dao.DeliveryDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IDeliveryService {
    String receiveGoods(String orderId) throws DaoException;
}
