/*
 * Commits and verifies the privacy data of an order, each call passing the OrderPrivacy object and
 * order id to one shared OrderPrivacyDao.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.android.storesdk.dao.OrderPrivacyDao;
import com.nd.android.storesdk.service.IOrderPrivacyService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 佛事订单隐私服务类
 */
public class OrderPrivacyService implements IOrderPrivacyService {
    private OrderPrivacyDao mOrderPrivacyDao = new OrderPrivacyDao();

    @Override
    public FoShiOrderDetail commitOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException {
        return mOrderPrivacyDao.commitOrderPrivacy(orderPrivacy, orderId);
    }

    /**
     * Takes the same arguments and returns the same type as commitOrderPrivacy, but is routed to
     * the DAO's verify call; both return the order detail the DAO yields.
     */
    @Override
    public FoShiOrderDetail verifyOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException {
        return mOrderPrivacyDao.verifyOrderPrivacy(orderPrivacy, orderId);
    }
}
