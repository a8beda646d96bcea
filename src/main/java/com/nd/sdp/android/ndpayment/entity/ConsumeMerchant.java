/*
 * Dispatches a consumption payment by channel: to friend pay, to the point-style currencies, or
 * otherwise to an order detail screen.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ConsumeMerchant extends BasePaymentMerchant {

    //商户ID
    public static final String merchatId = "payConsumeCertificate";
    private String mstrChannel;

    public ConsumeMerchant(MapScriptable<String, Object> payCert, Context context) {
        super(payCert, context);
    }

    /**
     * The channel comes from the certificate's payment channel, or from its payment type when that
     * is null or empty.
     */
    public void pay() {
        //判断支付方式
        mstrChannel = PaymentDispatcher.getPaymentChannelFromPaycert(payCert);
        if (mstrChannel == null || "".equals(mstrChannel)) {
            mstrChannel = PaymentDispatcher.getPaymentTypeFromPaycert(payCert);
        }

        // CHANNEL_POINT, CHANNEL_GOLD and CHANNEL_GUARDCOIN share the point-pay route in the base
        // class. Every other value, including null, opens the order detail screen.
        if ("CHANNEL_FRIEND_PAY".equals(mstrChannel)) {
            PaymentDispatcher.payFriend(mContext,payCert);
        } else if ("CHANNEL_POINT".equals(mstrChannel) ||
                "CHANNEL_GOLD".equals(mstrChannel) ||
                "CHANNEL_GUARDCOIN".equals(mstrChannel)) {
            getSupportPointChannel(payCert);
        } else {
            goPaymentOrderDetail();
        }
    }


    /**
     * Forwards source_component_id, order_detail and pay_params unchanged as String extras, so a
     * missing key becomes a null extra. NEW_TASK is set because mContext may be a non-Activity
     * context.
     */
    private void goPaymentOrderDetail() {
        String sourceComponentId = (String) payCert.get("source_component_id");
        String pay_params = (String) payCert.get("pay_params");
        String order_detail = (String) payCert.get("order_detail");
        Intent intent = new Intent(mContext, PaymentOrderDetailAcvitity.class);
        intent.putExtra("source_component_id", sourceComponentId);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("pay_params", pay_params);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }
}
