package com.nd.social.trade.sdk.trade.constant;

/**
 * 支付方式定义
 */
@SuppressWarnings("SpellCheckingInspection")
public class PayType {

	/**
	 * 电子券支付
	 */
	public static String PAY_CHANNEL_EMONEY = "CHANNEL_EMONEY";

	/**
	 * 黄金石支付
	 */
	public static String PAY_CHANNEL_GOLD = "CHANNEL_GOLD";

	/**
	 * 人民币支付
	 */
	public static String PAY_CHANNEL_CASH = "CHANNEL_CASH";

	/**
	 * 穹币支付
	 */
	public static String PAY_CHANNEL_GUARD_COIN = "CHANNEL_GUARDCOIN";
}
