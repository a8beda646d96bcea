/*
 * Holds the trade API version and the relative endpoint paths, plus the base URL that
 * TradeSdkManager.init sets at run time. Each {0} marks the place for one argument.
 */
package com.nd.social.trade.sdk.trade;

public class TradeConfig {

    public static String TRADE_BASE_URL = "";
    public static final String TRADE_VERSION = "v0.1";

    public static final String API_GET_TRADE_PING = "/ping";
    public static final String API_CREATE_ORDER = "/orders";
    public static final String API_GET_PAY_VOUCHER = "/pay/{0}";
    public static final String API_GET_MY_ORDER_LIST = "/orders/my";
    public static final String API_GET_ORDER_DETAIL = "/orders/{0}";
    public static final String API_DO_RECEIVE_GOOD = "/deliveries/{0}/receive";
    public static final String API_STATISTICS = "/orders/batch/statistics";
}
