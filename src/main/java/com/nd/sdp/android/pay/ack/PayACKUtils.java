/*
 * Extracts an order id from payment parameters.
 */
package com.nd.sdp.android.pay.ack;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

public final class PayACKUtils {
	private PayACKUtils(){}
	
	public static String getOrderId(MapScriptable<String,Object> payParam){
		String strOrderId = null;
		try{
			if(payParam!=null){
				if(payParam.containsKey("pay_params")){
					JSONObject jsonPayParam = new JSONObject((String) payParam.get("pay_params"));
					strOrderId = jsonPayParam.optString("order_id");
				}
				// A top-level order_id overrides the one read from the pay_params JSON string. Any
				// failure, such as malformed JSON or a non-String value, is logged, and the method
				// returns whatever id was found so far, or null.
				if(payParam.containsKey("order_id")){//单独的order_id参数优先
					strOrderId = (String) payParam.get("order_id");
				}	
			}	
		} catch (Exception e){
			Logger.e("PayACKUtils", "PayACKUtils.getOrderId(payParam) failed:" + e);
		}
		return strOrderId;
	}
	
}
