/*
 * Starts a generic voucher payment. It stores the cert's source component for result notifications
 * and asks requestVoucher to fetch and pay the voucher for the cert's channel and order id.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class VoucherPayHandler extends PaymentOrderHandler {
    public VoucherPayHandler(Context context) {
        super(context);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCertInfo) {
        String sourceId = (String) payCertInfo.get("source_component_id");
        PayResultNotification.sourceComponentId = sourceId;

        requestVoucher(sourceId,
                       (String) payCertInfo.get("payment_channel"),
                       (String) payCertInfo.get("order_id"));
    }
}
