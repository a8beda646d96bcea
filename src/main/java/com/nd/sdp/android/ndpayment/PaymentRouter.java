/*
 * Routes a payment to its channel. CHANNEL_EMONEY and CHANNEL_EMONEY_RMB go to NdPaymentHandler
 * when a wallet is present. Any other channel must first be registered through
 * registerPaymentBean. Registrations live in a static map keyed by channel name and tell
 * payByChannel whether to trigger an event, call the SDK or open a page.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.ndpayment.handler.NdPaymentHandler;
import com.nd.sdp.android.ndpayment.entity.PaymentBean;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付路由，根据注册的支付通道分发支付。
 */
public class PaymentRouter {

    /**
     * The map is shared by all callers, and registering the same channel_name again replaces the
     * earlier bean.
     */
    private static Map<String, PaymentBean> paymentBeanMap = new HashMap<>();

    /**
     * 按支付通道进行支付，钱包通道走钱包支付，其他走注册的通道。
     * @param context
     * @param channel
     * @param extra
     * @throws Exception
     */
    public static void payByChannel(Context context, String channel, MapScriptable extra) throws Exception {

        if (channel != null && ("CHANNEL_EMONEY".equals(channel) || "CHANNEL_EMONEY_RMB".equals(channel))) {
            //钱包支付
            boolean isWalletSDKExisted = (NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK") != null);
            boolean isWalletComponentExisted = AppFactory.instance().getComponent("com.nd.sdp.component.wallet") != null;
            boolean isWalletExisted = isWalletSDKExisted || isWalletComponentExisted;
            if (!isWalletExisted) {
                // Reports the channel as unsupported, taking the order id from the pay_params JSON
                // string. If pay_params is missing or is not valid JSON, the exception propagates
                // out of payByChannel instead.
                PayResultNotification.notifyPayChannelNotSupport(context, extra,
                        (String) new JSONObject((String) extra.get("pay_params")).opt("order_id"));
                return;
            }
            NdPaymentHandler ndPaymentHandler = new NdPaymentHandler(context);
            ndPaymentHandler.handle(extra);
            return;
        }

        if (!paymentBeanMap.containsKey(channel)) {
            PayResultNotification.notifyPayChannelNotSupport(context, extra,
                    (String) new JSONObject((String) extra.get("pay_params")).opt("order_id"));
            return;
        }
        PaymentBean bean = paymentBeanMap.get(channel);

        // Only source_component_id and pay_params are passed on, and org.json leaves out any key
        // whose value is null.
        JSONObject jsonExtra = new JSONObject();
        jsonExtra.put("source_component_id", extra.get("source_component_id"));
        jsonExtra.put("pay_params", extra.get("pay_params"));

        String type = bean.getType();
        String uri = bean.getUri();
        if ("EVENT".equals(type)) {
            MapScriptable<String, String> mapScriptable = new MapScriptable<>();
            mapScriptable.put("extra", jsonExtra.toString());
            // For EVENT, the registered uri serves as the event name, and the JSON arrives as a
            // string under extra.
            AppFactory.instance().getIApfEvent().triggerEvent(context, uri, mapScriptable);
        } else if ("SDK".equals(type)) {
            MapScriptable<String, String> mapScriptable = new MapScriptable<>();
            mapScriptable.put("extra", jsonExtra.toString());
            // For SDK, the uri is not used, and the payload goes to the SDK as a payCertificate
            // event.
            NdPaymentSDK.getInstance().receiveEvent(context, "payCertificate", mapScriptable);

        } else if ("CMP".equals(type)) {
            // For CMP, the JSON is URL-encoded and appended to the uri as the extra query
            // parameter.
            AppFactory.instance().goPage(context, uri + "?extra=" + Uri.encode(jsonExtra.toString()));
        } else {
            // A type that is null or unknown throws here, including a type registered in a
            // different letter case, because the comparisons are case-sensitive.
            throw new IllegalArgumentException("not surpported protocol" + type);
        }
    }

    public static void registerPaymentBean(MapScriptable extra) {
        // Stores whatever the map holds without checking it. A null channel_name becomes a null
        // key, and a bad type is only detected when payByChannel throws.
        PaymentBean bean = new PaymentBean();
        String channelName = (String) extra.get("channel_name");
        String type = (String) extra.get("type");
        String uri = (String) extra.get("uri");
        String uiExtra = (String) extra.get("extra");

        bean.setChannel_name(channelName);
        bean.setType(type);
        bean.setUri(uri);
        bean.setExtra(uiExtra);

        paymentBeanMap.put(channelName, bean);
    }

}
