/*
 * Pays through WeChat after checking that the app is installed on the device. When it is
 * installed, the cert's source, channel and order id go to requestVoucher. Otherwise the payment
 * closes with an install-WeChat message. That message goes to a matching checkout counter, or if
 * none matches, the hosting activity is finished and a PAYMENT/PAY_FAIL notification is sent.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.pay.PayStatusListener;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WechatPayHandler extends PaymentOrderHandler {

    public WechatPayHandler(Context context) {
        super(context);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCertInfo) {
        String sourceId = (String) payCertInfo.get("source_component_id");
        PayResultNotification.sourceComponentId = sourceId;
        String reqChannel = (String) payCertInfo.get("payment_channel");
        String payOrderId = (String) payCertInfo.get("order_id");

        Logger.i("CashPay", "check wechat installed");
        if (isWechatInstalled()) {
            Logger.i("CashPay", "installed! just pay it");
            requestVoucher(sourceId, reqChannel, payOrderId);
        } else {
            // ClosePaymentEvent is posted whether or not a checkout counter takes the message.
            EventBus.getDefault().post(new ClosePaymentEvent());

            // Matching uses the inherited orderId field, not payOrderId from this cert.
            if (!finishCheckoutIfMatch(false, orderId, context.getResources().getString(R.string.module_ndpayment_please_installed_wechat_app))) {
                if (context instanceof PayStatusListener) {
                    ((PayStatusListener) context).dismissLoading();
                }
                // Here the context must be an Activity, or the cast throws ClassCastException.
                Activity activity = (Activity) context;
                activity.finish();
                PayResultNotification.notifyPayFail(context, "PAYMENT/PAY_FAIL", "PAY/UNINSTALL_WECHAT", context
                        .getResources().getString(R.string.module_ndpayment_please_installed_wechat_app), orderId);
            }
        }
    }

    /**
     * Stores the callback in the inherited listener field.
     */
    public void setCallback(PayListener callback) {
        listener = callback;
    }

    private boolean isWechatInstalled() {
        PackageManager pm = this.context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                pName.add(packageInfos.get(i).packageName);
            }
        }
        // Scans every installed package name for the WeChat package, and a null list from the
        // package manager counts as not installed.
        return pName.contains("com.tencent.mm");
    }
}
