/*
 * Deprecated merchant flow that first fetches the order status with a loading dialog. It then
 * opens the checkout counter screen with the result.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

@Deprecated
public class CheckoutCounterMerchant extends BasePaymentMerchant {
    //商户ID
    public static final String merchatId = "payConsumeCertificate";
    private String mstrChannel;

    public CheckoutCounterMerchant(MapScriptable<String, Object> payCert, Context context) {
        super(payCert, context);
    }

    public void pay() {
        queryOrderDetail(true, new QueryOrderStatusCallback() {
            @Override
            public void onExecute(QueryOrderStatusResultInfo info) {
                goCheckoutCounterPage(info);
            }
        });
    }

    /**
     * Passes the status object as a Serializable extra together with the source component id.
     * FLAG_ACTIVITY_NEW_TASK is set because mContext is a plain Context, and Android requires this
     * flag when starting an activity from a non-Activity context.
     */
    private void goCheckoutCounterPage(QueryOrderStatusResultInfo payParamsInfo) {
        Intent intent = new Intent(mContext, PaymentCheckoutCounterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source_component_id", getSrcCmpId());
        bundle.putSerializable("pay_params", payParamsInfo);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

}
