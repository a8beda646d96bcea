/*
 * Pays orders by forwarding to one shared PayDao. payOrderPost sends the order id, outside trade
 * number and total fee, while payOrderPostVirtualCurrency sends the order id and currency instead.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.dao.PayDao;
import com.nd.android.storesdk.service.IPayService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 *  支付服务
 */
public class PayService implements IPayService {
    private PayDao mPayDao = new PayDao();

    /**
     * total_fee is a string and is passed as given, with no parsing here.
     */
    @Override
    public OrderPostResult payOrderPost(String orderId, String outTradeNo, String total_fee) throws DaoException {
        return mPayDao.payOrderPost(orderId, outTradeNo, total_fee);
    }

    @Override
    public OrderPostResult payOrderPostVirtualCurrency(String orderId, String currency) throws DaoException {
        return mPayDao.payOrderPostVirtualCurrency(orderId, currency);
    }
}
