/*
 * Dispatches a non-consumption payment certificate to the matching payment route by channel.
 * payCertFicate handles the native and cash channels that the earlier checks do not catch.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.PaymentRouter;
import com.nd.sdp.android.ndpayment.util.PaymentChannels;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 非消费商户
 *
 */
public class NonConsumeMerchant extends BasePaymentMerchant {
    //商户ID
    public static final String merchatId = "payCertificate";
    //支付渠道
    private String channel;

    public NonConsumeMerchant(MapScriptable<String, Object> payCert, Context context) {
        super(payCert, context);
    }

    /**
     * Checks run in order: friend pay, then any channel in PaymentChannels.supportedChannels (H5
     * route), then the point-style channels, then payCertFicate. A channel listed in
     * supportedChannels therefore goes to H5 even if it is also a point channel.
     */
    public void pay() {
        //判断支付方式
        channel = PaymentDispatcher.getPaymentChannelFromPaycert(payCert);
        if (channel == null || "".equals(channel)) {
            channel = PaymentDispatcher.getPaymentTypeFromPaycert(payCert);
        }

        if ("CHANNEL_FRIEND_PAY".equals(channel)) {
            PaymentDispatcher.payFriend(mContext, payCert);
        } else if (PaymentChannels.supportedChannels.contains(channel)) {
            //静（动）态通道订单
            PaymentDispatcher.payH5Common(mContext, payCert);
        } else if (channel != null && ("CHANNEL_POINT".equals(channel)
                || "CHANNEL_GOLD".equals(channel)
                || "CHANNEL_GUARDCOIN".equals(channel))) {
            getSupportPointChannel(payCert);
        } else {
            payCertFicate(channel);
        }
    }

    /**
     * A null channel is reported as not supported, with the order id passed as the message
     * argument. Otherwise order_id is copied from pay_params to the top level of the certificate
     * before dispatch.
     */
    private void payCertFicate(String payment_default) {
        try {
            if (payment_default != null) {
                JSONObject pay_params_jsonobject = new JSONObject((String) payCert.get("pay_params"));
                payCert.put("order_id", pay_params_jsonobject.opt("order_id"));
                // Native wallet channels keep the payment_channel from pay_params. PayPal and the
                // CASH_ currency codes are all forced to CHANNEL_PAYPAL, so CASH_USD, for example,
                // reaches payWithNewVoucher as CHANNEL_PAYPAL. Any other channel goes to
                // PaymentRouter under its own name.
                if ("CHANNEL_ALIPAY".equals(payment_default)//阿里
                        || "CHANNEL_WECHAT".equals(payment_default)//微信
                        || "CHANNEL_WECHAT_WISE".equals(payment_default)//微信wise
                        || "CHANNEL_ALIPAY_WISE".equals(payment_default)//支付宝wise
                        || "CHANNEL_ADYEN_WEB".equals(payment_default)
                        || "CHANNEL_ADYEN_SDK".equals(payment_default)) {
                    payCert.put("payment_channel", pay_params_jsonobject.opt("payment_channel"));
                    PaymentDispatcher.payWithNewVoucher(mContext, payCert);
                } else if ("CHANNEL_PAYPAL".equals(payment_default)
                        || "CASH_GBP".equals(payment_default)
                        || "CASH_THB".equals(payment_default)
                        || "CASH_TWD".equals(payment_default)
                        || "CASH_USD".equals(payment_default)) {
                    payCert.put("payment_channel", "CHANNEL_PAYPAL");//手动设置payment_channel
                    PaymentDispatcher.payWithNewVoucher(mContext, payCert);
                } else {
                    PaymentRouter.payByChannel(mContext, payment_default, payCert);
                }
            } else {
                PayResultNotification.notifyPayChannelNotSupport(mContext, payCert, getOrderId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
