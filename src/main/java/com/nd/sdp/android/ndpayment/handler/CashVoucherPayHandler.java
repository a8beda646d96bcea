/*
 * Handles cash voucher payment. It records the cert's source component for result notifications,
 * then asks requestVoucher to fetch the voucher for the cert's channel and order id.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CashVoucherPayHandler extends PaymentOrderHandler {

    public CashVoucherPayHandler(Context context) {
        super(context);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCertInfo) {
        String sourceId = (String) payCertInfo.get("source_component_id");
        // requestVoucher also takes sourceId and re-applies it when the voucher arrives.
        PayResultNotification.sourceComponentId = sourceId;

        requestVoucher(sourceId,
                       (String) payCertInfo.get("payment_channel"),
                       (String) payCertInfo.get("order_id"));
    }

}
