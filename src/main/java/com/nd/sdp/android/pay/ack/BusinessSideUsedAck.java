/*
 * Tracks one business-side payment per order. doPay fires the pay event and starts a three-second
 * timer on the main thread. If neither receivePayAck nor ackReceivePayResult cancels the timer
 * first, it reports an unanswered payment to the server and removes this order from PayAckManager.
 */
package com.nd.sdp.android.pay.ack;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public final class BusinessSideUsedAck {
    private String mstrOrderId;//业务方订单号
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Reads source_component_id from the parameters that doPay saved, so this runs
			// correctly only after doPay has stored mParam.
			PayACKServerDealer.reportToServer(new PayACKServerDealer.AckReportData(
					mstrOrderId, PayACKConstants.PAY_RESULT_TO_PAY,
					(String) mParam.get("source_component_id"), "com.nd.sdp.android.ndpayment",
					"业务方发起支付，支付/钱包组件未回应"
			));
			PayAckManager.getInstance().removeBusinessSideAck(mstrOrderId);
		}
	};
	
	private MapScriptable<String, Object> mParam;//请业务方一定要将支付的入参传递过来
	
	public BusinessSideUsedAck(String orderId){
		mstrOrderId = orderId;
	}
	
	/**
	 * 发起支付
	 * @param strPayEventId
	 * @param param 业务方请将事件触发的参数传递过来！
	 */
	public void doPay(String strPayEventId, MapScriptable<String, Object> param){
		// Without an order id, an event id and parameters, no event is fired and no timer starts.
		if((TextUtils.isEmpty(mstrOrderId)) || (TextUtils.isEmpty(strPayEventId)) || param==null){
			return;
		}
		mParam = param;
		// The fired event name is the given id with "_ACK" appended.
		AppFactory.instance().triggerEvent(AppContextUtils.getContext(),
				strPayEventId + PayACKConstants.PAY_EVENT_FLAG,
				param);
		handler.postDelayed(runnable, PayACKConstants.PAY_ACK_WAIT_TIME_MS);
	}
	
	/**
	 * 支付/钱包组件已经收到Pay Event，向业务方回应ACK，业务方则取消超时机制
	 */
	public void receivePayAck(){
		handler.removeCallbacks(runnable);
	}
	
	/**
	 * 接收支付结果
	 * @param payResult
	 */
	public void ackReceivePayResult(MapScriptable<String, Object> payResult){
		handler.removeCallbacks(runnable);
		AppFactory.instance().triggerEvent(
				AppContextUtils.getContext(),
				PayACKConstants.PAYMENT_ACK_EVENT_RECEIVE_PAY_RESULT,
				payResult);
		PayAckManager.getInstance().removeBusinessSideAck(mstrOrderId);
	}
	
	
}
