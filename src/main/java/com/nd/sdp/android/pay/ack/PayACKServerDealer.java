/*
 * Sends pay acknowledgement error reports to a server. initHost must be called first to build the
 * target URL from a base URL. Until then, reportToServer only logs a warning and drops the report.
 * Each report is an AckReportData object whose field names for the request come from its Jackson
 * annotations.
 */
package com.nd.sdp.android.pay.ack;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 支付ACK错误日志上报工具类
 */
public final class PayACKServerDealer {
	private static final String TAG = "PayACKServerDealer";
	private static String sHost;/** 拼装好的Host */
	
	/**
	 * 初始化支付日志服务器的地址
	 * @param strBaseUrl
	 */
	public static synchronized void initHost(String strBaseUrl) {
		// A base of X gives X/v0.1/ack/wallet/clientErrorLog.
		sHost = String.format(PayACKConstants.SERVER_ACK_URL, strBaseUrl);
	}

    static class AckReportData{
    	@JsonProperty("order_id")
    	private String mstrOrderId;//支付时订单号
    	
    	@JsonProperty("order_status")
    	private String mstrOrderStatus;//"0":待支付 "1":支付成功 "2":支付失败
    	
    	@JsonProperty("component_id")
    	private String mstrCmpId;//业务方组件ID，支付入参中应带的参数
    	
    	@JsonProperty("err_component_id")
    	private String mstrErrCmpId;//出错组件ID
    	
    	@JsonProperty("client_time_millis")
    	private long mlTimeStamp;//客户端错误产生时间
    	
    	@JsonProperty("sys_name")
    	private String mstrSysName = "ANDROID";//操作系统类型，写死ANDROID
    	
    	@JsonProperty("error_desc")
    	private String mstrErrDesc;//错误描述

        public AckReportData(String strOrderId, String strOrderStatus, String strCmpId, String strErrCmpId, String strDesc){
        	this.mstrOrderId = strOrderId;
        	this.mstrOrderStatus = strOrderStatus;
        	this.mstrCmpId = strCmpId;
        	this.mstrErrCmpId = strErrCmpId;
        	this.mstrErrDesc = strDesc;
        	// The timestamp records when the report object is built.
        	this.mlTimeStamp = System.currentTimeMillis();
        }   
    }
	
    public static void reportToServer(final AckReportData data){
    	if (TextUtils.isEmpty(sHost)) {
			Logger.w(TAG, "Error Log Host is Empty");//$NON-NLS-1$
			return;
		}
    	final StarRequest<Void> request = new StarRequest<Void>() {
			@Override
			public Void execute() throws Exception {
				// Posts the report to the assembled host and expects no response body
				// (Void.class).
				return getDao().doPost(sHost, 
						data, null, Void.class);
			}		
		};

		StarCommandHelper.doHttpCommand(request, null);
		
    }

}
