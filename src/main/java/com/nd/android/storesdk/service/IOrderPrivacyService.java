/*
 * Declares two calls that send an OrderPrivacy for an order id, one to commit it and one to verify
 * it, each returning the resulting FoShiOrderDetail.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.android.storesdk.dao.OrderPrivacyDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IOrderPrivacyService {
    FoShiOrderDetail commitOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException;
    FoShiOrderDetail verifyOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException;
}
