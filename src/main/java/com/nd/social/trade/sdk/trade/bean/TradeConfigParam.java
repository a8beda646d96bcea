/*
 * Wraps the business type string for trade calls, set at construction and changeable later.
 */
package com.nd.social.trade.sdk.trade.bean;

public class TradeConfigParam {

	private String bizType;

	public TradeConfigParam(String bizType) {
		this.bizType = bizType;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
}
