/*
 * Builds the pay-result payload that goes back to the component that started a payment, and routes
 * it to the right receiver. Each notify method first posts a ClosePaymentEvent on the default
 * EventBus. It then replaces the shared static payResultData with a map holding result, code, a
 * display name, the source component id and the order id, plus keys specific to the case. Finally
 * it calls dispatchPayResult. getResultMessage turns the short codes into localized strings. Each
 * call overwrites the previous payload, which stays readable in payResultData until the next
 * notification.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.pay.ack.PaySideUsedAck;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

public class PayResultNotification {
    /**
     * These are the resource ids of the localized messages that getResultMessage returns for each
     * short code.
     */
    private static final int msgPleaseInstalledWechat = R.string.module_ndpayment_please_installed_wechat_app;
    private static final int msgFriendPayArrived = R.string.module_ndpayment_friend_pay_arrived;
    private static final int msgFriendPayFailed = R.string.module_ndpayment_friend_pay_failed;
    private static final int msgFriendPayPayed = R.string.module_ndpayment_friend_pay_payed;
    private static final int msgPaySuccess = R.string.module_ndpayment_pay_success;
    private static final int msgPayFail = R.string.module_ndpayment_pay_fail;
    private static final int msgPayCancel = R.string.module_ndpayment_pay_cancel;
    private static final int msgPayWaiting = R.string.module_ndpayment_pay_waiting;
    private static final int msgPayNotSupport = R.string.module_ndpayment_pay_apply_not_surpport;
    /**
     * The notify methods that are not friend-pay read this field as the source component id. The
     * friend methods take the id as a parameter instead, and that parameter shadows this field.
     */
    public static String sourceComponentId = null;
    public static String payResultExtra = null;

    /**
     * Each notification starts a new map, so keys set by an earlier notification are not
     * carried over.
     */
    public static MapScriptable payResultData = new MapScriptable<>();

    /**
     * 代付已付消息。
     */
    public static void notifyFriendPayed(Context context, String orderId, String sourceComponentId, String payed_uid) {
        Logger.i("PayResultNotification", "onPayFriendSuccess sourceComponent:" + sourceComponentId);
        // The event is posted before the payload is built, so any subscriber to ClosePaymentEvent
        // reacts first, whatever the outcome.
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        // result is true, and payed_uid is passed through exactly as the caller gave it.
        payResultData.put("result", true);
        payResultData.put("code", "PAYMENT/PAY_FRIEND_PAYED");
        payResultData.put("name", getResultMessage(context, "PAY_FRIEND_PAYED"));
        payResultData.put("payed_uid", payed_uid);
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        // The order id decides how the payload is delivered, as shown in dispatchPayResult.
        dispatchPayResult(context,  orderId);

    }



    /**
     * 代付成功消息。
     */
    public static void notifyFriendPaySuccess(Context context, String orderId, String sourceComponentId, String dest_uid) {
        Logger.i("PayResultNotification", "onPayFriendSuccess sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        payResultData.put("result", true);
        payResultData.put("code", "PAYMENT/PAY_FRIEND_SUCCESS");
        payResultData.put("name", getResultMessage(context, "PAY_FRIEND_SUCCESS"));
        payResultData.put("dest_uid", dest_uid);
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        dispatchPayResult(context,  orderId);

    }



    /**
     * 代付失败消息。
     */
    public static void notifyFriendPayFailed(Context context, String orderId, String sourceComponentId, String dest_uid, String requestMsg, String name) {
        Logger.i("PayResultNotification", "onPayFriendFailed sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        payResultData.put("result", false);
        payResultData.put("code", "PAYMENT/PAY_FRIEND_FAILED");
        // name is taken from the caller as given instead of being looked up with getResultMessage,
        // so it can be null.
        payResultData.put("name", name);
        payResultData.put("request_msg", requestMsg);
        payResultData.put("dest_uid", dest_uid);
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        dispatchPayResult(context,  orderId);
    }



    /**
     * 支付成功消息。
     */
    public static void notifyPaySuccess(Context context, String orderId) {
        // The source is read from the static sourceComponentId field. The reported value is
        // whatever was last assigned to it, or null if nothing has set it.
        Logger.i("PayResultNotification", "onPaySuccess sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        payResultData.put("result", true);
        payResultData.put("code", "PAYMENT/PAY_SUCCESS");
        payResultData.put("name", getResultMessage(context, "PAY_SUCCESS"));
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        dispatchPayResult(context,orderId);
    }

    /**
     * Reports a failure with a code supplied by the caller. A null or empty name is replaced by
     * the localized PAY_FAIL text, and that final name also fills desc in the detail map. The
     * detail map is added only when detailCode is non-empty. For example, detailCode "E1" with an
     * empty name gives detail {code: "E1", desc: the PAY_FAIL text}.
     */
    public static void notifyPayFail(Context context, String code, String detailCode,
                                     String name, String orderId) {
        Logger.i("PayResultNotification", "onPayFail sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        payResultData.put("result", false);
        payResultData.put("code", code);
        if (TextUtils.isEmpty(name)){
            name = getResultMessage(context, "PAY_FAIL");
        }
        payResultData.put("name", name);

        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        if (!TextUtils.isEmpty(detailCode)){
            MapScriptable googleACK = new MapScriptable();
            googleACK.put("code", detailCode);
            googleACK.put("desc", name);
            payResultData.put("detail", googleACK);
        }
        dispatchPayResult(context, orderId);
    }

    public static void notifyPayFailSimple(Context context, String code,
                                     String name, String orderId) {
        // Same as notifyPayFail with a null detail code, so this payload never carries a detail
        // entry.
        notifyPayFail( context, code,  null,
                 name, orderId);
    }

    /**
     * 支付取消
     *
     * @param context
     */
    public static void notifyPayCancel(Context context, String orderId) {
        Logger.i("PayResultNotification", "onPayCancel sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        payResultData.put("result", false);
        payResultData.put("code", "PAYMENT/PAY_CANCEL");
        payResultData.put("name", getResultMessage(context, "PAY_CANCEL"));
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        dispatchPayResult(context, orderId);
    }

    /**
     * 支付等待
     *
     * @param context
     */
    public static void notifyPayWaiting(Context context, String orderId) {
        Logger.i("PayResultNotification", "onPayWaitting sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        payResultData = new MapScriptable<>();
        // result is false for waiting as well as for failure, so receivers must check code to tell
        // the two apart.
        payResultData.put("result", false);
        payResultData.put("code", "PAYMENT/PAY_WAITING");
        payResultData.put("name", getResultMessage(context, "PAY_WAITING"));
        payResultData.put("source_component_id", sourceComponentId);
        payResultData.put("order_id", orderId);
        dispatchPayResult(context,  orderId);
    }

    public static void notifyPayChannelNotSupport(Context context,MapScriptable extra, String orderId) {

        try {
            Logger.i("PayResultNotification", "applyPayChannelNotSurpport sourceComponent:" + sourceComponentId);
            EventBus.getDefault().post(new ClosePaymentEvent());
            payResultData = new MapScriptable<>();
            payResultData.put("result", false);
            payResultData.put("code", "PAYMENT/PAY_NOT_SUPPORT");
            payResultData.put("name", getResultMessage(context, "PAY_NOT_SUPPORT"));
            // Unlike the other notify methods, this one takes the source component id from extra
            // rather than from the static field. If extra is null, this line throws after
            // ClosePaymentEvent has already been posted, the exception is logged, and nothing is
            // dispatched.
            payResultData.put("source_component_id", extra.get("source_component_id"));
            payResultData.put("order_id", orderId);
            dispatchPayResult(context, orderId);
        }catch (Exception ex){
            Logger.e("PayResultNotification", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /** 支付结果分发。非appfactory时直接通知SDK，否则使用orderId区分ack还是非ack
     *
     * @param context
     * @param orderId
     */
    private static void dispatchPayResult(Context context, String orderId){
        // Outside the app framework, the payload goes straight to the SDK and orderId is ignored.
        if (!NdPaymentSDK.getInstance().isAppfactory()){
            NdPaymentSDK.getInstance().notifyPaymentResult(payResultData);
        }else {
            // Inside the framework, an ACK handler registered for this order id takes the payload.
            // Without one, the plain payment_event_pay_result event is triggered instead.
            PaySideUsedAck paySideUsedACK = PayAckManager.getInstance().getPaySideAck(orderId);
            if (paySideUsedACK!=null) {
                paySideUsedACK.doPayResultWithoutAck("payment_event_pay_result", payResultData);
            }else {
                AppFactory.instance().triggerEvent(context,
                        "payment_event_pay_result",
                        payResultData);
            }
        }
    }



    /**
     * Maps a short code to a localized string and returns any code not listed unchanged. For
     * example, PAY_SUCCESS yields the success text, while UNKNOWN yields UNKNOWN.
     */
    private static String getResultMessage(Context context, String code) {
        String resultMessage = code;
        switch (code) {
            case "PLEASE_INSTALLED_WECHAT_APP":
                resultMessage = context.getString(msgPleaseInstalledWechat);
                break;
            case "PAY_FRIEND_SUCCESS":
                resultMessage = context.getString(msgFriendPayArrived);
                break;
            case "PAY_FRIEND_FAILED":
                resultMessage = context.getString(msgFriendPayFailed);
                break;
            case "PAY_FRIEND_PAYED":
                resultMessage = context.getString(msgFriendPayPayed);
                break;
            case "PAY_SUCCESS":
                resultMessage = context.getString(msgPaySuccess);
                break;
            case "PAY_FAIL":
                resultMessage = context.getString(msgPayFail);
                break;
            case "PAY_CANCEL":
                resultMessage = context.getString(msgPayCancel);
                break;
            case "PAY_WAITING":
                resultMessage = context.getString(msgPayWaiting);
                break;
            case "PAY_NOT_SUPPORT":
                resultMessage = context.getString(msgPayNotSupport);
                break;
            default:
                break;
        }
        return resultMessage;
    }
}
