/*
 * Declares paying an order either with an external trade number and a total fee passed as a
 * string, or with a virtual currency; both return an OrderPostResult.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.dao.PayDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IPayService {
    OrderPostResult payOrderPost(String orderId, String outTradeNo, String total_fee) throws DaoException;
    OrderPostResult payOrderPostVirtualCurrency(String orderId, String currency) throws DaoException;
}
