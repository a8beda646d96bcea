/*
 * Starts a payment by creating the handler object for the flow that the payment parameters call
 * for. dispatchPayment reads payment_channel and picks one of three routes: friend pay through
 * PaymentFriendPay, channels listed in PaymentChannels.supportedChannels through H5PayHandler, and
 * any other channel through the transparent PaymentTranslentActivity. The certificate and
 * checkout-counter methods hand the map straight to NonConsumeMerchant, ConsumeMerchant or
 * H5PayHandler. The three getters read a value either from the top level of the map or from the
 * JSON string under pay_params, and the top-level key wins.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.handler.H5PayHandler;
import com.nd.sdp.android.ndpayment.entity.ConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.NonConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPay;
import com.nd.sdp.android.ndpayment.util.PaymentChannels;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

/**
 * 支付分发，根据PaymentChannel来区分
 *
 *  <p><b>CHANNEL_FRIEND_PAY</b></p>
 *  <p>通过新版对象支付抽象进行支持</p>
 *  <p><b>固定的列表</b></p>
 *  <p>走common h5 流程</p>
 *  <p><b>其他的</b></p>
 *  <p>打开透明的PaymentTranslentActivity进行支付</p>
 */
public class PaymentDispatcher {

    /**
     * 根据区分支付类型
     * @param context Context
     * @param extra 支付参数
     */
    public static void dispatchPayment(Context context, MapScriptable extra) {
        try {
            // A null extra or a payment_channel that is not a String throws here. The catch below
            // logs the exception, and no payment starts.
            String paymentChannel = (String) extra.get("payment_channel");

            if ("CHANNEL_FRIEND_PAY".equals(paymentChannel)){
                payFriend(context, extra);
            }else if (PaymentChannels.supportedChannels.contains(paymentChannel)){
                //固定的对应PayChannel走common H5支付流程进行支持
                payH5Common(context, extra);
            }else {
                //其他的通道打开透明的Activity进行支付
                payWithNewVoucher( context, extra);
            }
        }catch (Exception e){
            Logger.e("NdPaymentManager", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开透明的PaymentTranslentActivity 进行支付。
     * @param context
     */
    public static void payWithNewVoucher(Context context, MapScriptable params){
        try{
            Logger.d("NdPaymentManager","payWithNewVoucher");
            //打开透明的Activity
            Intent intent = new Intent(context, PaymentTranslentActivity.class);
            // Only the channel, source component id and order id reach the activity. Other keys in
            // params are not passed on.
            String paymentChannel = (String) params.get("payment_channel");
            //返回参数
            String sourceComponentId = (String) params.get("source_component_id");
            String orderId = (String) params.get("order_id");
            intent.putExtra("payment_channel", paymentChannel);
            intent.putExtra("source_component_id", sourceComponentId);
            intent.putExtra("order_id", orderId);
            //context传递进来有可能是Application，需要NEW_TASK
            if (StyleUtils.contextWrapperToActivity(context)==null){
                // Without this flag, calling startActivity from a context that is not an Activity
                // throws an exception.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);

        }catch (Exception ex){
            Logger.e("NdPaymentManager", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * 新版积分朋友支付。通过类PaymentFriendPay 来完成朋友支付。
     *
     * @param context
     * @param extra 包括包括支付参数
     */
    public static void payFriend(Context context, MapScriptable extra){
        Logger.i("NdPaymentManager", "begin friendPay");
        // Unlike dispatchPayment, this method does not catch exceptions from construction or from
        // pay(), so they reach the caller. The same holds for the other single-route methods
        // below.
        PaymentFriendPay paymentFriendPay = new PaymentFriendPay(extra, context);
        paymentFriendPay.pay();
    }

    /**
     * h5支付。通过类H5PayHandler 拉起支付中心，在H5中完成支付业务。
     *
     * @param context
     * @param extra 包括包括支付参数
     */
    public static void payH5Common(Context context, MapScriptable extra){
        Logger.i("NdPaymentManager", "begin H5CommonPay");
        H5PayHandler h5PayHandler = new H5PayHandler(context);
        h5PayHandler.handle(extra);
    }

    /**
     * 新版积分支付非消费类。通过类NonConsumeMerchant 来完成Merchant的支持。
     * @param context
     * @param extra
     */
    public static void payNonConsumeCertificate(Context context, MapScriptable extra){
        Logger.d("NdPaymentManager", "payCertificateDeal");
        NonConsumeMerchant nonConsumeMerchant = new NonConsumeMerchant(extra, context);
        nonConsumeMerchant.pay();
    }

    /**
     * 新版积分支付消费类。通过类ConsumeMerchant 来完成支持。
     * @param context
     * @param extra
     */
    public static void payConsumeCertificate(Context context, MapScriptable<String, Object> extra) {
        Logger.d("NdPaymentManager", "payConsumeCertificate");
        ConsumeMerchant consumeMerchant = new ConsumeMerchant(extra, context);
        consumeMerchant.pay();
    }


    public static void payCheckoutCounter(Context context, MapScriptable<String, Object> extra) {
        Logger.i("NdPaymentManager", "begin payCheckoutCounter");
        H5PayHandler h5PayHandler = new H5PayHandler(context);
        // The second argument is passed as true. handle(), which payH5Common uses, is the other
        // entry into the same handler.
        h5PayHandler.startH5Pay(extra, true);
    }

    /**
     * Reads the channel from the pay_params JSON string first, then replaces it with a top-level
     * payment_channel if that key exists. For example, pay_params {"payment_channel":"A"} together
     * with payment_channel B gives B. optString returns an empty string rather than null when
     * pay_params lacks the key. If pay_params is not valid JSON, the exception skips the top-level
     * check, so the result is null.
     */
    public static String getPaymentChannelFromPaycert(MapScriptable<String, Object> extra) {
        Logger.d("NdPaymentManager", "getPaymentChannelFromPaycert");
        if (extra ==null) return null;
        String channel = null;
        try {
            if (extra.containsKey("pay_params")){
                JSONObject payParams = new JSONObject((String) extra.get("pay_params"));
                channel = payParams.optString("payment_channel");
            }
            if (extra.containsKey("payment_channel")){
                channel = (String) extra.get("payment_channel");
            }
        } catch (Exception ex) {
            Logger.e("NdPaymentManager", ex.getMessage());
            ex.printStackTrace();
        }
        return  channel;
    }

    /**
     * Uses the same precedence as the channel getter for order_id, so a top-level order_id wins
     * over the one inside pay_params.
     */
    public static String getOrderIdFromPaycert(MapScriptable<String, Object> extra) {
        Logger.d("NdPaymentManager", "getPaymentChannelFromPaycert");
        if (extra ==null) return null;
        String orderId = null;
        try {
            if (extra.containsKey("pay_params")){
                JSONObject payParams = new JSONObject((String) extra.get("pay_params"));
                orderId = payParams.optString("order_id");
            }
            if (extra.containsKey("order_id")){
                orderId = (String) extra.get("order_id");
            }
        } catch (Exception ex) {
            Logger.e("NdPaymentManager", ex.getMessage());
            ex.printStackTrace();
        }
        return  orderId;
    }

    /**
     * Uses the same precedence again for pay_type. A null extra returns null without logging an
     * error.
     */
    public static String getPaymentTypeFromPaycert(MapScriptable<String, Object> extra) {
        Logger.d("NdPaymentManager", "getPaymentTypeFromPaycert");
        if (extra ==null) return null;
        String payType = null;
        try {
            if (extra.containsKey("pay_params")){
                JSONObject payParams = new JSONObject((String) extra.get("pay_params"));
                payType = payParams.optString("pay_type");
            }
            if (extra.containsKey("pay_type")){
                payType = (String) extra.get("pay_type");
            }
        } catch (Exception ex) {
            Logger.e("NdPaymentManager", ex.getMessage());
            ex.printStackTrace();
        }
        return  payType;
    }
}
