/*
 * Forwards a pay cert to the wallet module. It copies the cert into a new map. Inside the app
 * factory it fires the emoney_pay event with that copy. Otherwise it loads the wallet SDK's
 * payment base by class name and sends payOrderByPayment to it, doing nothing if that lookup
 * returns null.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdPaymentHandler extends PayHandlerBase {
    private Context context = null;

    public NdPaymentHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCert) {
        // Null is rejected up front because the copy below needs a map.
        if (payCert == null) {
            throw new IllegalArgumentException("the ndPay method does not surpport null param");
        }

        MapScriptable<String, Object> callParams = new MapScriptable<String, Object>();
        callParams.putAll(payCert);
        if (NdPaymentSDK.getInstance().isAppfactory()) {
            AppFactory.instance().getIApfEvent().triggerEvent(context, "emoney_pay", callParams);
        } else {
            NdPaymentBase obj = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
            if (obj != null) {
                obj.receiveEvent(context, "payOrderByPayment", callParams);
            }
        }
    }
}
