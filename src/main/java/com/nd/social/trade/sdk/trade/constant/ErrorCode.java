package com.nd.social.trade.sdk.trade.constant;

/**
 * 错误码定义
 */
@SuppressWarnings("SpellCheckingInspection")
public class ErrorCode {

	/**
	 * 交付信息没有找到
	 */
	public static final String TRADE_DELIVERY_NOT_FOUND = "TRADE/DELIVERY_NOT_FOUND";

	/**
	 * 错误的订单状态
	 */
	public static final String TRADE_BAD_ORDER_STATUS = "TRADE/BAD_ORDER_STATUS";

}
