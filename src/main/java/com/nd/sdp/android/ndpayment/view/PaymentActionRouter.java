/*
 * Dispatches a payment request carrying script-side parameters to one of seven handler classes,
 * one per payment kind. Each route method builds a new handler from the stored Context, keeps it
 * in action and passes it the parameters. The only state shared between calls is that last
 * handler, so every route call replaces the one before it.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Context;

import com.nd.sdp.android.ndpayment.pay.PayHandler;
import com.nd.sdp.android.ndpayment.handler.AlipayVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.CashVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.NdPaymentHandler;
import com.nd.sdp.android.ndpayment.handler.PointPayHandler;
import com.nd.sdp.android.ndpayment.handler.VoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.WalletVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.WechatPayHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 用于支付行为路由器，处理那种支付行为调用哪种支付代码操作
 *
 */
public class PaymentActionRouter {
	
	/**
	 * 上下文对象
	 */
	private Context context = null;
	
	/**
	 * 当前支付行为对象
	 */
	private PayHandler action = null;
	
	/**
	 * Every handler the router creates later is built from this Context, so it has to stay usable
	 * for as long as routes are called.
	 */
	public PaymentActionRouter(Context context) {
		this.context = context;
	}
	
	/**
	 * 路由方式一，普通支付行为路由
	 */
	public void routeToNdPayment(final MapScriptable<String, Object> params) {
		// A new handler is created on each call rather than reused, and the previous one held in
		// action is dropped.
		action = new NdPaymentHandler(context);
		// The parameters go to the handler unchanged; reading and checking them is the handler's
		// job.
		action.handlePayRequest(params);
	}
	
	/**
	 * 路由方式二，积分支付行为
	 */
	public void routeToPointPay(final MapScriptable<String, Object> params) {
		action = new PointPayHandler(context);
		action.handlePayRequest(params);
	}
	
	/**
	 * 路由方式三，钱包代金劵支付行为
	 */
	public void routeToWalletVoucherPay(final MapScriptable<String, Object> params) {
		action = new WalletVoucherPayHandler(context);
		action.handlePayRequest(params);
	}
        
    /**
     * 路由方式四，微信支付行为
     */
    public void routeToWechatPay(final MapScriptable<String, Object> params) {
        action = new WechatPayHandler(context);
        action.handlePayRequest(params);
    }

    /**
     * 路由方式五，现金券支付行为
     */
    public void routeToCashVoucherPay(final MapScriptable<String, Object> params) {
        action = new CashVoucherPayHandler(context);
        action.handlePayRequest(params);
    }

    /**
     * 路由方式六，支付宝现金券支付行为
     */
    public void routeToAlipayVoucherPay(final MapScriptable<String, Object> params) {
        action = new AlipayVoucherPayHandler(context);
        action.handlePayRequest(params);
    }

    /**
     * 路由方式七，代金券支付行为
     */
    public void routeToVoucherPay(final MapScriptable<String, Object> params) {
        action = new VoucherPayHandler(context);
        action.handlePayRequest(params);
    }
}
