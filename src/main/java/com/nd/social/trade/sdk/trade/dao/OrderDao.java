package com.nd.social.trade.sdk.trade.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

import java.text.MessageFormat;

/**
 * 订单数据操作对象
 */
public class OrderDao extends RestDao<String> {

	@Override
	protected String getResourceUri() {
		return TradeConfig.TRADE_BASE_URL;
	}

	/**
	 * Every path starts from the base URL followed directly by the biz type, with no separator
	 * added, so each caller appends a path beginning with "/". A new builder is made per call, so
	 * appends never pile up across requests.
	 */
	private StringBuilder getResourceUri(TradeConfigParam configParam) {
		return new StringBuilder(getResourceUri()).append(configParam.getBizType());
	}

	/**
	 * 获取服务器状态
	 *
	 * @param configParam 交易配置参数对象
	 * @return {@link ServerInfo}
	 */
	public ServerInfo getServerInfo(TradeConfigParam configParam) throws DaoException {
		return get(getResourceUri(configParam).append("/ping").toString().toString(), null, ServerInfo.class);
	}

	/**
	 * 获取支付凭证
	 *
	 * @param configParam 交易配置参数对象
	 * @param payToken 支付凭证
	 * @return {@link PayVoucher}
	 */
	public PayVoucher getPayVoucher(TradeConfigParam configParam, String payToken) throws DaoException {
		// The token goes into the path exactly as given, with no URL encoding. A String argument
		// to MessageFormat gets no number grouping.
		return post(getResourceUri(configParam).append(MessageFormat.format("/pay/{0}", payToken)).toString(), null, null, PayVoucher.class);
	}

	/**
	 * 确认收货
	 *
	 * @param configParam 交易配置参数对象
	 * @param deliveryId 交付信息ID
	 * @return DeliverInfo {@link DeliverInfo}
	 */
	public DeliverInfo doReceiveGood(TradeConfigParam configParam, String deliveryId) throws DaoException {
		// The delivery id is inserted into the path as given. The POST sends no body for this
		// call.
		return post(getResourceUri(configParam).append(MessageFormat.format("/deliveries/{0}/receive", deliveryId)).toString(), null, null, DeliverInfo.class);
	}

	/**
	 * 获取交易订单信息
	 *
	 * @param configParam 交易配置参数对象
	 * @param orderNo 订单号
	 * @return {@link OrderInfo}
	 */
	public OrderInfo getOrderInfo(TradeConfigParam configParam, String orderNo) throws DaoException {
		return get(getResourceUri(configParam).append(MessageFormat.format("/orders/{0}", orderNo)).toString(), null, OrderInfo.class);
	}

	/**
	 * 创建交易订单
	 *
	 * @param configParam 交易配置参数对象
	 * @param orderInfo 创建实体{@link OrderInfo}
	 * @return {@link OrderPostResult}
	 */
	public OrderPostResult createOrder(TradeConfigParam configParam, OrderInfo orderInfo) throws DaoException {
		// The order object is the request body. The server's reply is read as an OrderPostResult,
		// not as an OrderInfo.
		return post(getResourceUri(configParam).append("/orders").toString(), orderInfo, null, OrderPostResult.class);
	}
}
