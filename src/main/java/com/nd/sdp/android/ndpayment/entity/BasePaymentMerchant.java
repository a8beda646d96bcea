/*
 * Shared base for merchant payment flows driven by a pay certificate map. Subclasses implement
 * pay(). The helpers here pull the order id and source component id out of the certificate. They
 * also query the order status, merge the result back into the pay_params JSON string, and hand
 * point-style channels to the point-pay route. Constructing any merchant writes its source
 * component id into PayResultNotification's static field, so the last merchant constructed decides
 * the id used there.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.android.ndpayment.view.PaymentActionRouter;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通商户对应的商户账户信息
 *
 */
public abstract class BasePaymentMerchant {

    protected Context mContext;

    /**
     * Certificate map from the caller. pay_params, when present, is a JSON string, and
     * replacePayCert rewrites it in place.
     */
    protected MapScriptable<String, Object> payCert;

    public BasePaymentMerchant(MapScriptable<String, Object> payCert, Context context) {
        this.payCert = payCert;
        this.mContext = context;
        PayResultNotification.sourceComponentId = getSrcCmpId();
    }

    public abstract void pay();

    /**
     * On success the certificate is refreshed before the callback runs, so the callback and later
     * getOrderId calls see the server's values. On failure only an error toast is shown, and
     * statusCallback is never called.
     */
    protected void queryOrderDetail(boolean isShowDialog, final QueryOrderStatusCallback statusCallback) {
        PaymentApi.queryOrderStatus(getOrderId(), "", isShowDialog, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>() {
            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 resultInfo) {
                replacePayCert(resultInfo.getStatusData());
                statusCallback.onExecute(resultInfo.getStatusData());
            }

            @Override
            public void onHttpFail(Exception e) {
                ToastUtil2.showErrorToast(mContext.getApplicationContext(), e);
            }
        });

    }

    /**
     * 获取订单号
     */
    protected String getOrderId() {
        // pay_params takes priority: its JSON order_id is used, or an empty string when that key
        // is missing. Without pay_params, the top-level order_id is used. Malformed JSON or a
        // non-String value is caught and yields null, as does a null certificate.
        if (null != payCert) {
            String orderId;
            try {
                if (payCert.get("pay_params") != null) {
                    JSONObject payParamsJsonObj = new JSONObject((String) payCert.get("pay_params"));
                    orderId = payParamsJsonObj.optString("order_id");
                } else {
                    orderId = (String) payCert.get("order_id");
                }
                return orderId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取原始商户组件id
     */
    protected String getSrcCmpId() {
        // Returns an empty string, never null, when the certificate or the key is missing.
        if (null != payCert && payCert.containsKey("source_component_id")) {
            return (String) payCert.get("source_component_id");
        }
        return "";
    }

    public interface QueryOrderStatusCallback {
        void onExecute(QueryOrderStatusResultInfo bean);
    }

    /**
     * Overwrites the listed fields of the existing pay_params JSON with the queried status and
     * stores the re-serialized string back, keeping all other keys. A null status is ignored. Any
     * parse or cast failure leaves pay_params as it was.
     */
    protected void replacePayCert(QueryOrderStatusResultInfo statusResultInfo) {
        if (statusResultInfo != null) {
            try {
                JSONObject payParamsJsonObj = new JSONObject((String) payCert.get("pay_params"));
                payParamsJsonObj.put("status_code", statusResultInfo.getStatus_code());
                payParamsJsonObj.put("msg", statusResultInfo.getMsg());
                payParamsJsonObj.put("success", statusResultInfo.isSuccess());
                payParamsJsonObj.put("order_id", statusResultInfo.getOrder_id());
                payParamsJsonObj.put("order_no", statusResultInfo.getOrder_no());
                payParamsJsonObj.put("payment_channel", statusResultInfo.getPayment_channel());
                payParamsJsonObj.put("exempt", statusResultInfo.isExempt());
                payParamsJsonObj.put("public_key", statusResultInfo.getPublic_key());
                payParamsJsonObj.put("wallet_sign", statusResultInfo.getWallet_sign());
                payParamsJsonObj.put("amount", statusResultInfo.getAmount());
                payParamsJsonObj.put("subject", statusResultInfo.getSubject());
                payParamsJsonObj.put("body", statusResultInfo.getBody());
                payParamsJsonObj.put("currency", statusResultInfo.getCurrency());
                payParamsJsonObj.put("pay_type", statusResultInfo.getCurrency());
                payCert.put("pay_params", payParamsJsonObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the channel through PaymentDispatcher and routes to payPointCoin. pay_params must
     * parse as JSON first, because a JSONException ends the method before routing.
     */
    protected void getSupportPointChannel(MapScriptable<String, Object> payCert) {
        if (payCert == null) {
            return;
        }

        try {
            String sourceComponentId = (String) payCert.get("source_component_id");

            String payment_type = PaymentDispatcher.getPaymentChannelFromPaycert(payCert);

            String pay_params = (String) payCert.get("pay_params");
            JSONObject pay_params_jsonobj = new JSONObject(pay_params);
            String order_id = pay_params_jsonobj.optString("order_id");

            payPointCoin(payment_type, payCert);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification carries only the source component id besides the error text.
     */
    protected void applyPayOrderNotSupport(Context context, String sourceComponentId, String error) {
        MapScriptable<String, Object> cbMSA = new MapScriptable<>();
        cbMSA.put("source_component_id", sourceComponentId);
        PayResultNotification.notifyPayChannelNotSupport(context, cbMSA, error);
    }

    /**
     * Builds the point-pay request from the current user id (as a string), the source component id
     * and the order_id inside pay_params. The channel is passed both as point_name and as channel.
     * Any failure, such as malformed pay_params, is logged and no route is started.
     */
    protected void payPointCoin(String paymentChannel, MapScriptable<String, Object> payCert) {
        if (payCert == null) {
            return;
        }

        try {
            long uid = UCManager.getInstance().getCurrentUserId();

            String sourceComponentId = (String) payCert.get("source_component_id");

            String pay_params = (String) payCert.get("pay_params");
            JSONObject pay_params_jsonobj = new JSONObject(pay_params);
            String order_id = pay_params_jsonobj.optString("order_id");
            MapScriptable<String, Object> payParam = new MapScriptable<>();
            payParam.put("source_component_id", sourceComponentId);
            payParam.put("uid", "" + uid);
            payParam.put("order_id", order_id);
            payParam.put("point_name", paymentChannel);
            payParam.put("channel", paymentChannel);
            new PaymentActionRouter(mContext).routeToPointPay(payParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
