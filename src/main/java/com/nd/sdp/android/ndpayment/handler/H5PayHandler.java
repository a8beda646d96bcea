/*
 * Runs a payment through a web pay page and waits for its result on the event bus. The constructor
 * registers the handler for the H5 pay result event. handle or startH5Pay fills the URL template
 * from WalletConfig with order id, language, channel, platform and theme, then opens the page.
 * When an event arrives, handleEventResult unregisters the handler, clears the pending
 * acknowledgement and status for the order, and routes the result to onSuccess, onCancel or
 * onFail. The channel and source component are kept in fields so the callback can restore them.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.common.WalletConfig;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.star.starmodule.util.URLPaseHelper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public class H5PayHandler extends PaymentOrderHandler implements EventReceiver {
    /**
     * This is empty when startH5Pay is asked to find the channel, so the page URL then gets an
     * empty channel value.
     */
    private String channel;
    /**
     * Kept so the shared PayResultNotification.sourceComponentId can be reset to this payment's
     * value when the result event arrives, because other flows write that static field too.
     */
    private String sourceComponentId;

    @Override
    public void onEvent(String event, Object listener) {
        handleEventResult(event, (MapScriptable) listener);
    }

    public H5PayHandler(Context context) {
        super(context);
        // Registered once per instance. handleEventResult unregisters it on the first event it
        // receives, whatever that event is.
        EventBus.registerReceiver(this, "PAYMENT_EVENT_BUS_DEAL_H5_PAY_RESULT");
    }

    @Override
    public void handle(MapScriptable<String, Object> payCert) {
        startH5Pay(payCert, false);
    }

    public void startH5Pay(MapScriptable<String, Object> payCert, boolean findChannel) {
        PayResultNotification.sourceComponentId = (String) payCert.get("source_component_id");
        sourceComponentId = PayResultNotification.sourceComponentId;
        channel = findChannel ? "" : PaymentDispatcher.getPaymentChannelFromPaycert(payCert);
        orderId = PaymentDispatcher.getOrderIdFromPaycert(payCert);
        Logger.i("H5Pay", "H5CommonPay：" + channel);
        openPayPage();
    }

    private void openPayPage() {
        String payUrl = WalletConfig.getInstance().getPayUrl().replace("${order_id}", orderId)
                .replace("${language}", ClientResourceUtils.getAppMafAcceptLanguage())
                .replace("${channel}", channel == null ? "" : channel).replace("${source}", "Android")
                .replace("${theme}", PaymentConfigFlags.getH5PayTheme());
        URLPaseHelper.goPageWithCheck(context, payUrl);
    }

    public void handleEventResult(String event, MapScriptable eventHashMap) {
        try {
            // Unregistering comes before the event check, so even an unrelated event or a null
            // payload ends listening for this handler.
            EventBus.unregisterReceiver(this);
        } catch (Exception ex) {
            Logger.w("H5Pay", "H5CommonPay unregister event failed : " + ex.getMessage());
            ex.printStackTrace();
        }

        if (!"PAYMENT_EVENT_BUS_DEAL_H5_PAY_RESULT".equals(event) || eventHashMap == null) {
            return;
        }
        PayAckManager.getInstance().removePaySideAck(orderId);
        PayAckManager.getInstance().removePayStatus(orderId);

        PayResultNotification.sourceComponentId = sourceComponentId;
        // The cast unboxes result, so the payload must carry a Boolean under result. code is
        // compared as a string, so with result false a missing code becomes "null" and counts as a
        // failure rather than a cancel.
        boolean result = (boolean) eventHashMap.get("result");
        String code = String.valueOf(eventHashMap.get("code"));
        if (result) {
            onSuccess();
            Logger.i("H5Pay", "H5CommonPay success! channel: " + channel);
        } else if ("PAYMENT/PAY_CANCEL".equals(code)) {
            onCancel();
            Logger.w("H5Pay", "H5CommonPay cancel! channel: " + channel);
        } else {
            onFail(null);
            Logger.w("H5Pay", "H5CommonPay failed! channel: " + channel);
        }
    }
}
