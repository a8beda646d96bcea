/*
 * Requests a voucher for the cert's channel and order id. Unlike the other voucher handlers it
 * does not set the shared source component first; requestVoucher applies it when the voucher
 * arrives.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class WalletVoucherPayHandler extends PaymentOrderHandler {

    public WalletVoucherPayHandler(Context context) {
        super(context);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCertInfo) {
        requestVoucher((String) payCertInfo.get("source_component_id"), (String) payCertInfo.get("payment_channel"),
                (String) payCertInfo.get("order_id"));
    }
}
