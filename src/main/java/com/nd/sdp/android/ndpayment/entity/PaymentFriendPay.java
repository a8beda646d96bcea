/*
 * Runs a friend-pay order. It queries the order status without a dialog, then reports
 * already-paid, expired or closed orders through PayResultNotification. Otherwise it opens
 * PaymentSelectFriendPayPassageActivity for the order.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.android.ndpayment.view.PaymentSelectFriendPayPassageActivity;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 朋友代付的支付对象
 */
public class PaymentFriendPay extends BasePaymentMerchant {

    private static final String TAG = "PaymentFriendPay";

    public PaymentFriendPay(MapScriptable<String, Object> payCert, Context context) {
        super(payCert, context);
    }

    @Override
    public void pay() {
        PaymentApi.queryOrderStatus(getOrderId(), "", false, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>() {
            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 resultInfo) {
                // The certificate is refreshed first, so getOrderId below reads the order id
                // returned by the server.
                replacePayCert(resultInfo.getStatusData());
                // 80010000 counts as paid only when the status data and its extra info are
                // present. Without them, the order falls through to the last branch and the
                // selection screen opens. 80010002 and 80010001 are reported as expired and closed
                // failures.
                if ("80010000".equals(resultInfo.getStatusCode())
                        && resultInfo.getStatusData() != null
                        && resultInfo.getStatusData().getExtraInfo() != null) {
                    PayResultNotification.notifyFriendPayed(mContext, getOrderId(), getSrcCmpId(), resultInfo.getStatusData().getExtraInfo().getPayedUid());
                } else if ("80010002".equals(resultInfo.getStatusCode())) {
                    PayResultNotification.notifyPayFailSimple(mContext, "PAYMENT/PAY_FRIEND_EXPIRED", mContext.getString(R.string.module_ndpayment_order_expired), getOrderId());
                } else if ("80010001".equals(resultInfo.getStatusCode())) {
                    PayResultNotification.notifyPayFailSimple(mContext, "PAYMENT/PAY_FRIEND_CLOSED", mContext.getString(R.string.module_ndpayment_order_closed), getOrderId());
                } else {
                    beginFriendPayFloat();
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                ToastUtil2.showErrorToast(mContext.getApplicationContext(), e);
            }
        });

    }

    /**
     * Prefers the Activity behind mContext, so the new screen starts in that activity's task. If
     * unwrapping throws IllegalArgumentException or returns null, mContext itself is used and
     * FLAG_ACTIVITY_NEW_TASK is added, which a non-Activity context needs.
     */
    private void beginFriendPayFloat() {
        Context context = null;
        try {
            context = StyleUtils.contextWrapperToActivity(mContext);
        } catch (IllegalArgumentException e) {
            Logger.i(TAG, "IllegalArgumentException occured");
        }
        Context startContext = (context == null) ? mContext : context;
        Intent intent = new Intent(startContext, PaymentSelectFriendPayPassageActivity.class);
        intent.putExtra("order_id", getOrderId());
        intent.putExtra("src_cmp_id", (String) payCert.get("source_component_id"));
        if (context == null) {
            Logger.i(TAG, "!(context instanceof Activity)");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startContext.startActivity(intent);
    }
}
