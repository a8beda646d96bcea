/*
 * Pays an order with points in two server calls. It first fetches a dynamic key, then builds a
 * PointRequestParam from the cert's uid, point name, channel and order id, signs it with that key
 * and submits it. Every outcome goes through finishOrNavigate, which gives the result to a
 * matching checkout counter or sends a notification.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class PointPayHandler extends PayHandlerBase {
    private Context context = null;

    public PointPayHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCert) {
        final String uid = (String) payCert.get("uid");
        // orderIdInner goes into the signed request, while results are reported with the orderId
        // field that handle set from the cert.
        final String orderIdInner = (String) payCert.get("order_id");
        final String sourceId = (String) payCert.get("source_component_id");
        final String name = (String) payCert.get("point_name");
        final String channel = (String) payCert.get("channel");

        PayResultNotification.sourceComponentId = sourceId;

        PaymentApi.getDynamicKey(new WalletPaymentHttpCallback() {
            @Override
            public void onHttpSuccess(Object t) {
                handleDynamicKey((GetDynamicKeyResultInfo) t);
            }

            public void handleDynamicKey(GetDynamicKeyResultInfo keyInfo) {
                String key = keyInfo.getKey();
                PointRequestParam param = new PointRequestParam(uid, name, channel, orderIdInner);
                // getSign is called for its effect on param; its return value is not used.
                param.getSign(key);
                PaymentApi.payPoint(param, new WalletPaymentHttpCallback() {
                    @Override
                    public void onHttpSuccess(Object t) {
                        handlePointResult((PointPayResultInfo) t);
                    }

                    public void handlePointResult(PointPayResultInfo result) {
                        // Success depends on the server's result flag, and no message is passed in
                        // either case.
                        finishOrNavigate(context, result.isResult(), orderId, "");
                    }

                    @Override
                    public void onHttpFail(Exception ex) {
                        finishOrNavigate(context, false, orderId, "");
                    }
                });
            }

            @Override
            public void onHttpFail(Exception ex) {
                // A failed key request reports failure with the exception message, while a failed
                // pay request reports it with an empty message.
                finishOrNavigate(context, false, orderId, ex.getMessage());
            }
        });
    }
}
