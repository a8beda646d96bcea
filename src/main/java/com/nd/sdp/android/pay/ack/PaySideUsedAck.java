/*
 * Tracks the payment status of each order in the shared PayAckManager singleton, blocks repeated
 * success or fail result callbacks, and waits for the business side to acknowledge a delivered
 * result. receivePay and ackReceivePay reset an order to status 0. doPayResult stores the params,
 * forwards an allowed result under callbackEvent + "_ACK" and starts a 3-second timeout on the
 * main looper. Either receivePayResultAck cancels that timeout, or the timeout reports the missing
 * ack; both paths then remove this instance from the manager under mstrOrderId.
 * doPayResultWithoutAck forwards under callbackEvent itself and never starts the timeout.
 */
package com.nd.sdp.android.pay.ack;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 支付组件调用类
 */
public final class PaySideUsedAck {

    /**
     * Set once at construction and used for server reports and for removal from the manager, while
     * status checks use the "order_id" value from the result params.
     */
    private String mstrOrderId;
    private static final String TAG = "PaySideUsedAck";
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last result params passed to either doPayResult method, which the timeout runnable reads
     * later.
     */
    private MapScriptable<String, String> mPayParam;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stays null if no result was ever stored, and then the runnable only unregisters this
            // instance.
            if (mPayParam != null) {
                PayACKServerDealer.reportToServer(
                    new PayACKServerDealer.AckReportData(mstrOrderId,
                        Integer.toString(PayAckManager.getInstance().getPayStatus(mstrOrderId)),
                        mPayParam.get("source_component_id"),
                        mPayParam.get("source_component_id"),
                        "未收到业务方支付结果ACK"));
            }
            PayAckManager.getInstance().removePaySideAck(mstrOrderId);
        }
    };

    public PaySideUsedAck(String mstrOrderId) {
        this.mstrOrderId = mstrOrderId;
    }

    /**
     * Status 0 lets the next success or fail callback through, because dealResultException blocks
     * only when the stored and the new status are both 1 or both 2.
     */
    public void receivePay(MapScriptable<String, Object> pay) {
        String orderId = PayACKUtils.getOrderId(pay);
        PayAckManager.getInstance().setPayStatus(orderId, 0);
    }

    public void ackReceivePay(MapScriptable<String, Object> pay) {
        String orderId = PayACKUtils.getOrderId(pay);
        PayAckManager.getInstance().setPayStatus(orderId, 0);
        AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "PAYMENT_ACK_EVENT_RECEIVE_PAY",
            pay);
    }

    //普通不带Ack回调
    public void doPayResultWithoutAck(String callbackEvent, MapScriptable<String, String> mPayParam) {
        // An empty event or null params leaves mPayParam unchanged and fires nothing.
        if (TextUtils.isEmpty(callbackEvent) || mPayParam == null) {
            return;
        }
        this.mPayParam = mPayParam;
        boolean isException = dealResultException(mPayParam);
        if (isException) {
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), callbackEvent, mPayParam);
        }
    }

    /**
     * 普通带Ack回调
     */
    public void doPayResult(String callbackEvent, MapScriptable<String, String> mPayParam) {
        if (TextUtils.isEmpty(callbackEvent) || mPayParam == null) {
            return;
        }

        this.mPayParam = mPayParam;
        // For example, "PAY_RESULT" becomes "PAY_RESULT_ACK".
        String ackEvent = callbackEvent + "_ACK";
        boolean isException = dealResultException(mPayParam);
        if (isException) {
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), ackEvent, mPayParam);
            // Only forwarded results start a timeout. Posting twice queues two runs, and
            // removeCallbacks cancels both.
            handler.postDelayed(runnable, 3 * 1000);
        }
    }

    //处理结果异常
    private boolean dealResultException(MapScriptable<String, String> mPayParam) {
        // The new status is stored before it is compared with the old one. A first success goes
        // from 0 to 1 and is forwarded; a second success finds 1 == 1, is reported and is blocked.
        // Success after fail (2 to 1) passes. Other codes keep status 0 and the stored status
        // unchanged, so they always pass.
        String orderId = mPayParam.get("order_id");
        //获取支付组件内部的回调状态，是否需要作拦截
        int statusValueInner = PayAckManager.getInstance().getPayStatus(orderId);
        // A stored status of -1 passes the result through without recording anything.
        if (-1 == statusValueInner) {
            return true;
        }
        int curCallbackStatus = 0;
        if ("PAYMENT/PAY_SUCCESS".equals(mPayParam.get("code"))) {
            curCallbackStatus = 1;
            PayAckManager.getInstance().setPayStatus(orderId, 1);
        } else if ("PAYMENT/PAY_FAIL".equals(mPayParam.get("code"))) {
            curCallbackStatus = 2;
            PayAckManager.getInstance().setPayStatus(orderId, 2);
        }

        if (1 == statusValueInner && curCallbackStatus == statusValueInner) {
            PayACKServerDealer.AckReportData report = new PayACKServerDealer.AckReportData(mstrOrderId,
                "1", mPayParam.get("source_component_id"),
                "com.nd.sdp.android.ndpayment", "支付组件再次进行成功回调，拦载之");
            Logger.e(TAG, "支付组件再次进行成功回调，拦载之");
            PayACKServerDealer.reportToServer(report);
            return false;
        } else if (2 == statusValueInner && curCallbackStatus == statusValueInner) {
            PayACKServerDealer.AckReportData report = new PayACKServerDealer.AckReportData(mstrOrderId,
                "2", mPayParam.get("source_component_id"),
                "com.nd.sdp.android.ndpayment", "支付组件再次进行失败回调，拦载之");
            Logger.e(TAG, "支付组件再次进行失败回调，拦载之");
            PayACKServerDealer.reportToServer(report);
            return false;
        }
        return true;
    }

    /**
     * The ack is recorded first, then the timeout is cancelled so that it can't report a missing
     * ack, and then this instance is unregistered.
     */
    public void receivePayResultAck(MapScriptable<String, String> mPayParam) {
        dealResultAck(mPayParam);
        handler.removeCallbacks(runnable);
        PayAckManager.getInstance().removePaySideAck(mstrOrderId);
    }

    private void dealResultAck(MapScriptable<String, String> mPayParam) {
        if (mPayParam == null) {
            return;
        }
        // The "_ACK" suffix keeps ack statuses apart from callback statuses in the same manager,
        // so "123" is stored as "123_ACK".
        String orderId = mPayParam.get("order_id") + "_ACK";
        int statusValueInner = PayAckManager.getInstance().getPayStatus(orderId);
        int curStatus = 0;
        if ("PAYMENT/PAY_SUCCESS".equals(mPayParam.get("code"))) {
            curStatus = 1;
            PayAckManager.getInstance().setPayStatus(orderId, 1);
        } else if ("PAYMENT/PAY_FAIL".equals(mPayParam.get("code"))) {
            curStatus = 2;
            PayAckManager.getInstance().setPayStatus(orderId, 2);
        }
        // Duplicate acks are only reported and logged; nothing is blocked, because this path
        // forwards no event.
        if (1 == statusValueInner && curStatus == statusValueInner) {
            PayACKServerDealer.AckReportData report = new PayACKServerDealer.AckReportData(mstrOrderId,
                "1", mPayParam.get("source_component_id"),
                mPayParam.get("source_component_id"), "业务组件发起了两次成功回调");
            Logger.e(TAG, "业务组件发起了两次成功回调");
            PayACKServerDealer.reportToServer(report);
        } else if (2 == statusValueInner && curStatus == statusValueInner) {
            PayACKServerDealer.AckReportData report = new PayACKServerDealer.AckReportData(mstrOrderId,
                "2", mPayParam.get("source_component_id"),
                mPayParam.get("source_component_id"), "业务组件发起了两次失败回调");
            Logger.e(TAG, "业务组件发起了两次失败回调");
            PayACKServerDealer.reportToServer(report);
        }
    }
}
