/*
 * Turns a pay cert into a voucher request: the source component, channel and order id are read
 * from it and passed to the inherited requestVoucher.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class AlipayVoucherPayHandler extends PaymentOrderHandler {
    public AlipayVoucherPayHandler(Context context) {
        super(context);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCertInfo) {
        String sourceId = (String) payCertInfo.get("source_component_id");
        // This is set before the request so that result notifications sent later carry this source
        // component.
        PayResultNotification.sourceComponentId = sourceId;

        requestVoucher(sourceId,
                       (String) payCertInfo.get("payment_channel"),
                       (String) payCertInfo.get("order_id"));
    }
}
