/*
 * Holds request URL templates for the wallet service. Their ${...} tokens are resolved from
 * request parameters: the host tokens use the BaseParam keys, and call-specific names such as
 * _orderId and moneyCode fill the rest.
 */
package com.nd.sdp.android.ndpayment.common;

public class WalletUrls {

    /**
     * 获取订单详情接口地址
     */
    public static String orderUrl = "${" + BaseParam.SERVICE_WALLET_HOST + "}/v0.3/appname/wallet/order/${_orderId}";

    public static String payFriendUrl = "${" + BaseParam.SERVICE_WALLET_HOST + "}/v0.1/appname/wallet/orders/actions/pay_friend";

    public static String getResDataUrl = "${" + BaseParam.SERVICE_WALLET_UPDATE_CERT_HOST + "}/v0.2/appname/wallet/getresdata";

    public static String balanceUrl = "${" + BaseParam.SERVICE_WALLET_HOST + "}/v0.1/appname/wallet/currencies/balance?code=${moneyCode}&$count=true";

}
