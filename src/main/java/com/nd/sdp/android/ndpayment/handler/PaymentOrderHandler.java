/*
 * Runs cash payments whose parameters come either straight from a pay cert map or from a voucher
 * fetched from the payment server, and reports their results. payFromMap and requestVoucher both
 * end in doPay, and a non-empty return from doPay is treated as a failure message. The result
 * callbacks share one rule: if the checkout counter for this order is showing it gets the result,
 * otherwise PayResultNotification is used. payInfo and the static fields of PayResultNotification
 * carry state between the request and these callbacks.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.log.Logger;
import com.nd.sdp.android.ndpayment.PaymentCenterHelper;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.pay.PayStatusListener;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CashPayparamDetail;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 支付宝代金券支付，支付宝直接支付返回的结果都由该handler处理 所有带有代金券支付的均由该handler处理
 */
public class PaymentOrderHandler extends PaymentCenterHelper {
    /**
     * Also tested against PayStatusListener, so a context that implements it gets its loading
     * indicator dismissed when a voucher request ends.
     */
    protected Context context = null;
    /**
     * Holds the last string returned by doPay. It is passed along with success results to the
     * checkout counter or the order detail page.
     */
    private String payInfo;

    public PaymentOrderHandler(Context context) {
        this.context = context;
    }

    public void payFromMap(Map<String, Object> payCertInfo) throws Exception {
        if (payCertInfo == null) {
            throw new IllegalArgumentException("the aliPay mothod does not surpport null parameter");
        }
        try {
            // These static fields are shared by all flows, so the latest payment overwrites them.
            PayResultNotification.sourceComponentId = (String) payCertInfo.get("source_component_id");
            PayResultNotification.payResultExtra = (String) payCertInfo.get("event_callback");
            CashPayParam cashPayParams = new CashPayParam();
            CashPayparamDetail cashParams = new CashPayparamDetail();
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) payCertInfo.get("data");
            cashParams.setPayParams((String) data.get("PayParams"));
            cashParams.setPublicKey((String) data.get("PublicKey"));
            cashParams.setChannel((String) data.get("Channel"));
            cashParams.setOrderNo((String) data.get("OrderNo"));
            cashParams.setAmount((String) data.get("Amount"));
            cashParams.setClientIp((String) data.get("ClientIp"));
            cashParams.setSubject((String) data.get("Subject"));
            cashParams.setBody((String) data.get("Body"));
            cashParams.setTimeExpire((String) data.get("TimeExpire"));
            cashParams.setRemark((String) data.get("Remark"));
            cashParams.setSign((String) data.get("Sign"));
            cashPayParams.setData(cashParams);
            cashPayParams.setErrorCode((String) payCertInfo.get("errorCode"));
            cashPayParams.setMsg((String) payCertInfo.get("msg"));
            payInfo = doPay(context, cashPayParams);
            // A null or empty return from doPay triggers nothing here. Any text is treated as a
            // failure reason and passed to onFail.
            if (!TextUtils.isEmpty(payInfo)) {
                onFail(payInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void requestVoucher(final String sourceId, String channel, String orderId) {
        PaymentGetAlipayVoucherParam getAlipayVoucherParam = new PaymentGetAlipayVoucherParam();
        getAlipayVoucherParam.setPayment_channel(channel);
        getAlipayVoucherParam.setOrder_id(orderId);
        getAlipayVoucherParam.setPublic_key("");
        getAlipayVoucherParam.setWallet_sign("");
        try {
            // If signing or issuing the request throws, the catch below dismisses loading and
            // posts ClosePaymentEvent without reporting a payment result.
            getAlipayVoucherParam.setSign(getAlipayVoucherParam.calSign());
            PaymentApi.payVoucher(getAlipayVoucherParam, new WalletPaymentHttpCallback() {

                @Override
                public void onHttpSuccess(Object t) {
                    if (context instanceof PayStatusListener) {
                        ((PayStatusListener) context).dismissLoading();
                    }
                    // The server reply is cast to CashPayParam and paid with sourceId restored,
                    // since another flow may have changed the shared field in the meantime.
                    handleCashPayResult(sourceId, (CashPayParam) t);
                }

                @Override
                public void onHttpFail(Exception ex) {
                    if (context instanceof PayStatusListener) {
                        ((PayStatusListener) context).dismissLoading();
                    }
                    ex.printStackTrace();
                    // When a matching checkout counter takes the failure, a toast shows the
                    // cause's message if there is a cause, else the exception's own message.
                    // ClosePaymentEvent is posted in every case.
                    if (finishCheckoutIfMatch(false, PaymentOrderHandler.this.orderId, ex.getMessage())) {
                        if (ex.getCause() != null) {
                            ToastUtil.show(ex.getCause().getMessage());
                        } else {
                            ToastUtil.show(ex.getMessage());
                        }
                    }
                    Logger.w(PaymentOrderHandler.class, ex.getMessage());
                    EventBus.getDefault().post(new ClosePaymentEvent());

                }
            });
        } catch (Exception e) {
            if (context instanceof PayStatusListener) {
                ((PayStatusListener) context).dismissLoading();
            }
            e.printStackTrace();
            EventBus.getDefault().post(new ClosePaymentEvent());
        }
    }

    private void handleCashPayResult(String sourceId, CashPayParam cashPayParam) {
        PayResultNotification.sourceComponentId = sourceId;
        payInfo = doPay(context, cashPayParam);
        if (!TextUtils.isEmpty(payInfo)) {
            onFail(payInfo);
        }
    }

    @Override
    protected void onSuccess() {
        // A matching checkout counter gets the success. Otherwise the order detail page or a
        // success notification does.
        if (!finishCheckoutIfMatch(true, orderId, payInfo)) {
            showOrderDetail();
        }
    }

    @Override
    protected void onPaying() {
        // While this order's checkout counter is showing, the waiting and cancel states are left
        // to it and no notification is sent.
        if (isCheckoutShowing(orderId)) {
            return;
        }

        PayResultNotification.notifyPayWaiting(context, orderId);
    }

    @Override
    protected void onCancel() {
        if (isCheckoutShowing(orderId)) {
            return;
        }

        PayResultNotification.notifyPayCancel(context, orderId);
    }

    @Override
    protected void onFail(final String result) {
        // Falls back to a PAYMENT/PAY_FAIL notification only when no matching checkout counter
        // took the result.
        if (finishCheckoutIfMatch(false, orderId, result)) {
            return;
        }
        PayResultNotification.notifyPayFailSimple(context, "PAYMENT/PAY_FAIL", result, orderId);
    }

    @Override
    public void handlePayRequest(MapScriptable<String, Object> payCert) {
        try {
            // Exceptions from payFromMap, including the IllegalArgumentException for a null cert,
            // are printed and swallowed, so callers of handlePayRequest see no error.
            payFromMap(payCert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOrderDetail() {
        // Used only when no checkout counter matched. An open order detail page is given the
        // result and closed; otherwise a success notification goes out.
        PaymentOrderDetailAcvitity orderDetail = ActivityStack.getLast(PaymentOrderDetailAcvitity.class);
        if (orderDetail != null) {
            orderDetail.onPaymentResult(true, orderId, payInfo);
            orderDetail.finish();
        } else {
            PayResultNotification.notifyPaySuccess(context, orderId);
        }
    }

}
