/*
 * Declares the trade calls: server status, a pay voucher by token, confirming a delivery's
 * receipt, the user's orders, one order by number and order creation. Each call takes a
 * TradeConfigParam first and throws DaoException.
 */
package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;

/**
 * 交易服务: 订单、支付凭证、收货
 */
public interface ITradeService {
    ServerInfo getServerInfo(TradeConfigParam configParam) throws DaoException;
    PayVoucher getPayVoucher(TradeConfigParam configParam, String payToken) throws DaoException;
    DeliverInfo doReceiveGood(TradeConfigParam configParam, String deliveryId) throws DaoException;
    /**
     * The order list can be asked for by page number and size here, or by the offset, limit,
     * filter and order of an OrderListRequestParam in the overload below.
     */
    OrderInfoList getMyOrderList(TradeConfigParam configParam, int pageNum, int pageSize) throws DaoException;
    OrderInfoList getMyOrderList(TradeConfigParam configParam, OrderListRequestParam requestParam) throws DaoException;
    OrderInfo getOrderInfo(TradeConfigParam configParam, String orderNo) throws DaoException;
    OrderPostResult createOrder(TradeConfigParam configParam, OrderInfo orderInfo) throws DaoException;
}
