/*
 * Process-wide singleton holding per-order payment state in three maps keyed by order id: status
 * codes, business-side trackers and pay-side trackers. The getters create a tracker on first
 * request and return the same instance afterwards, so every caller shares it until a remove call
 * discards it. All three maps are created lazily on first use.
 */
package com.nd.sdp.android.pay.ack;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class PayAckManager {
   //订单支付状态
    public interface OrderPayStatus {
		int TO_PAY = 0;
		int PAY_SUCCESS = 1;
		int PAY_FAILED = 2;
	}
	
	private Map<String, Integer> getMapPayStatus() {
		if(mMapPayStatus == null){
			mMapPayStatus = new HashMap<String, Integer>();
		}
		return mMapPayStatus;
	}
	
	private Map<String, Integer> mMapPayStatus;//订单 支付状态
	
	/**
	 * 取得订单的支付状态
	 * @param strOrderId
	 * @return -1-未获取到此订单状态,0-待支付,1-支付成功,2-支付失败
	 */
	public int getPayStatus(String strOrderId){
		// Returns -1 for an order that was never set or has been removed; otherwise it returns the
		// stored code, which matches the OrderPayStatus values.
		if(!getMapPayStatus().containsKey(strOrderId)){//未获取到此订单状态
			return -1;
		}
		return getMapPayStatus().get(strOrderId);
	}

	public void setPayStatus(final String strOrderId, final int payStatus) {
		// Null or empty order ids are ignored, so they always read back as -1.
		if (!TextUtils.isEmpty(strOrderId)) {
			getMapPayStatus().put(strOrderId, payStatus);
		}
	}
	
	private static volatile PayAckManager sInstance;
	
	private PayAckManager(){
		
	}
	
	public static PayAckManager getInstance(){
		// Uses double-checked locking; the volatile field ensures other threads see a fully
		// constructed instance.
		if(sInstance == null){
			synchronized (PayAckManager.class) {
				if(sInstance == null){
					sInstance = new PayAckManager();
				}
			}
		}
		return sInstance;
	}
	
	private Map<String, BusinessSideUsedAck> getBusinessSideMapAcks(){
		if(mMapBusinessSideAcks == null){
			mMapBusinessSideAcks = new HashMap<String, BusinessSideUsedAck>();
		}
		return mMapBusinessSideAcks;
	}
	
	private Map<String, PaySideUsedAck> getPaySideMapAcks(){
		if(mMapPaySideAcks == null){
			mMapPaySideAcks = new HashMap<String, PaySideUsedAck>();
		}
		return mMapPaySideAcks;
	}
	
	private Map<String, BusinessSideUsedAck> mMapBusinessSideAcks;
	private Map<String, PaySideUsedAck> mMapPaySideAcks;
	
	public BusinessSideUsedAck getBusinessSideAck(String strOrderId){
		// A null or empty id returns null instead of creating a tracker.
		if(TextUtils.isEmpty(strOrderId)){
			return null;
		}
		if(!getBusinessSideMapAcks().containsKey(strOrderId)){
			getBusinessSideMapAcks().put(strOrderId, new BusinessSideUsedAck(strOrderId));
		}
		
		return getBusinessSideMapAcks().get(strOrderId);
	}
	
	public PaySideUsedAck getPaySideAck(String strOrderId){
		if(TextUtils.isEmpty(strOrderId)){
			return null;
		}
		if(!getPaySideMapAcks().containsKey(strOrderId)){
			getPaySideMapAcks().put(strOrderId, new PaySideUsedAck(strOrderId));
		}
		
		return getPaySideMapAcks().get(strOrderId);
	}
	
	/**
	 * 判断当前订单是否有使用Ack机制
	 * @param strOrderId
	 * @return
	 */
	public boolean isOrderUseAck(String strOrderId){
		// An order counts as using acks only while a pay-side tracker exists for it, that is,
		// after getPaySideAck and before removePaySideAck.
		return getPaySideMapAcks().containsKey(strOrderId);
	}
	
	public void removeBusinessSideAck(String strOrderId){
		getBusinessSideMapAcks().remove(strOrderId);
	}
	
	public void removePaySideAck(String strOrderId){
		getPaySideMapAcks().remove(strOrderId);
	}
	
	public void removePayStatus(String strOrderId){
		getMapPayStatus().remove(strOrderId);
	}

}
