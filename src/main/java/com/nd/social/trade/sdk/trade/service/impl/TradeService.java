/*
 * A process-wide singleton that implements the trade service by forwarding each call to one of two
 * DAOs. Order details, payment, delivery and creation go to OrderDao, and list queries go to
 * OrderListDao. Both DAOs are built once in the private constructor and reused for every call. The
 * page-based list overload only turns page numbers into an offset and limit, then reuses the
 * request-object overload.
 */
package com.nd.social.trade.sdk.trade.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;
import com.nd.social.trade.sdk.trade.dao.OrderDao;
import com.nd.social.trade.sdk.trade.dao.OrderListDao;
import com.nd.social.trade.sdk.trade.service.ITradeService;

/**
 * 交易服务实现类
 */
public class TradeService implements ITradeService {

	/**
	 * Shared by every call after construction and assigned only in the constructor.
	 */
	private OrderDao mOrderDao;
	private OrderListDao mOrderListDo;

	public static TradeService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class is initialized on the first getInstance call, and JVM class initialization
	 * runs the constructor once even with concurrent callers.
	 */
	private static class SingletonHolder {
		public static final TradeService INSTANCE = new TradeService();
	}

	/**
	 * A NoSuchMethodError here is swallowed. If it comes from OrderDao, mOrderListDo is never
	 * reached, so any field not yet assigned stays null.
	 */
	private TradeService() {
		try {
			mOrderDao = new OrderDao();
			mOrderListDo = new OrderListDao();
		} catch (NoSuchMethodError e) {
			//ignore
		}
	}

	@Override
	public ServerInfo getServerInfo(TradeConfigParam configParam) throws DaoException {
		return mOrderDao.getServerInfo(configParam);
	}

	@Override
	public PayVoucher getPayVoucher(TradeConfigParam configParam, String payToken) throws DaoException {
		return mOrderDao.getPayVoucher(configParam, payToken);
	}

	@Override
	public DeliverInfo doReceiveGood(TradeConfigParam configParam, String deliveryId) throws DaoException {
		return mOrderDao.doReceiveGood(configParam, deliveryId);
	}

	/**
	 * The offset is pageNum multiplied by pageSize. For example,
	 * pageNum 2 with pageSize 20 sends $offset=40&$limit=20. Filter and order are not set here, so
	 * neither is added to the URL.
	 */
	@Override
	public OrderInfoList getMyOrderList(TradeConfigParam configParam, int pageNum, int pageSize) throws DaoException {
		OrderListRequestParam requestParam = new OrderListRequestParam();
		requestParam.setOffset(pageNum * pageSize);
		requestParam.setLimit(pageSize);
		return getMyOrderList(configParam, requestParam);
	}

	@Override
	public OrderInfoList getMyOrderList(TradeConfigParam configParam, OrderListRequestParam requestParam) throws DaoException {
		// Filter and order on the request take effect only if set, because OrderListDao appends
		// them only when they are non-empty.
		return mOrderListDo.getMyOrderList(configParam, requestParam);
	}

	@Override
	public OrderInfo getOrderInfo(TradeConfigParam configParam, String orderNo) throws DaoException {
		return mOrderDao.getOrderInfo(configParam, orderNo);
	}

	@Override
	public OrderPostResult createOrder(TradeConfigParam configParam, OrderInfo orderInfo) throws DaoException {
		return mOrderDao.createOrder(configParam, orderInfo);
	}
}
