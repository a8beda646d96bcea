package com.nd.social.trade.sdk.trade.constant;

/**
 * 交付状态定义
 */
@SuppressWarnings("SpellCheckingInspection")
public class DeliveryStatus {

	/**
	 * 状态:没交付
	 */
	public static int STATUS_NOT_DELIVERY_GOOD = 0;

	/**
	 * 状态:已交付
	 */
	public static int STATUS_ALREADY_DELIVERY = 1;

	/**
	 * 状态:已签收
	 */
	public static int STATUS_ALREADY_SIGNED = 2;
}
