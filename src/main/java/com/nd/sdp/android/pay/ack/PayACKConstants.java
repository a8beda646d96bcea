/*
 * Shared constants for the pay acknowledgement flow: the report URL template, the wait time, the
 * event names and the order status codes.
 */
package com.nd.sdp.android.pay.ack;

/**
 * 支付常量配置
 */
public final class PayACKConstants {
	/**
	 * initHost fills the %s with the base URL.
	 */
	public static final String SERVER_ACK_URL = "%s/v0.1/ack/wallet/clientErrorLog";
	
	public static final int PAY_ACK_WAIT_TIME_MS = 3000;//业务方发起支付之后等待时间间隔
	public static final String PAY_EVENT_FLAG = "_ACK";
	public static final String PAYMENT_ACK_EVENT_RECEIVE_PAY = "PAYMENT_ACK_EVENT_RECEIVE_PAY";//业务方发起支付的事件，由支付/钱包组件回应
	public static final String PAYMENT_ACK_EVENT_RECEIVE_PAY_RESULT = "payment_ack_event_receive_pay_result";//业务方发起支付，有支付/钱包组件收到支付结果后，回应业务方
	
	//支付结果code
	public static final String PAY_RESULT_TO_PAY = "0";
	public static final String PAY_RESULT_SUCCESS = "1";
	public static final String PAY_RESULT_FAILED = "2";

}
