/*
 * Submits and verifies an order's privacy information. Both methods post the OrderPrivacy bean as
 * the body to a path under orders/{orderId} and parse the reply as FoShiOrderDetail.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 订单隐私信息相关接口调用数据访问对象
 * POST orders/{id}/privacy
 * POST orders/{id}/privacy_chk
 *
 */
public class OrderPrivacyDao extends RestDao<OrderPrivacy> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    /**
     * 提交隐私信息
     */
    public FoShiOrderDetail commitOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException {
        String url = new StringBuilder(getResourceUri()).append("/").append(orderId).append("/privacy").toString();
        return super.post(url, orderPrivacy, null, FoShiOrderDetail.class);
    }

    /**
     * 验证用户隐私信息
     */
    public FoShiOrderDetail verifyOrderPrivacy(OrderPrivacy orderPrivacy, String orderId) throws DaoException {
        // Verification differs from submission only in the privacy_chk suffix, so the same bean
        // and reply type serve both.
        String url = new StringBuilder(getResourceUri()).append("/").append(orderId).append("/privacy_chk").toString();
        return super.post(url, orderPrivacy, null, FoShiOrderDetail.class);
    }

}
