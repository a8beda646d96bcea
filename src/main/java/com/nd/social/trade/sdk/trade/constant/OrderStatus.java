package com.nd.social.trade.sdk.trade.constant;

/**
 * 订单状态定义
 */
@SuppressWarnings("SpellCheckingInspection")
public class OrderStatus {

	/**
	 * 状态:未付款
	 */
	public static final int ORDER_STATUS_NOT_PAY = 0;

	/**
	 * 状态:已付款
	 */
	public static final int ORDER_STATUS_ALREADY_PAY = 1;

	/**
	 * 状态:已发货
	 */
	public static final int ORDER_STATUS_ALREADY_DELIVERY_GOOD = 2;

	/**
	 * 状态:已收货
	 */
	public static final int ORDER_STATUS_ALREADY_RECEIVE_GOOD = 3;

	/**
	 * 状态:取消
	 */
	public static final int ORDER_STATUS_ALREADY_CANCEL = 5;
}
