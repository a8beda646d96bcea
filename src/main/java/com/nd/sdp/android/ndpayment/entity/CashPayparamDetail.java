/*
 * Data holder for a cash payment parameter set exchanged as JSON through Jackson. Its capitalized
 * property names are bound by the annotations rather than by the getter names.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CashPayparamDetail {
	
	/**
	 * Every field starts as an empty string, so a property missing from the JSON reads back as ""
	 * rather than null.
	 */
	@JsonProperty("PayParams")
	private String PayParams = "";
	
	@JsonProperty("PublicKey")
	private String PublicKey = "";
	
	@JsonProperty("Channel")
	private String  Channel  = "";
	
	@JsonProperty("OrderNo")
	private String  OrderNo  = "";
	
	/**
	 * Amount is kept as text, so no numeric parsing or rounding happens in this class.
	 */
	@JsonProperty("Amount")
	private  String Amount  = "";
	
	@JsonProperty("ClientIp")
	private String  ClientIp = "";
	
	@JsonProperty("Subject")
	private String  Subject  = "";
	
	@JsonProperty("Body")
	private String  Body     = "";
	
	@JsonProperty("TimeExpire")
	private String  TimeExpire  = "";
	
	@JsonProperty("Remark")
	private String  Remark   = "";
	
	@JsonProperty("Sign")
	private String  Sign     = "";

	/**
	 * Getters and setters only copy the field, with no conversion or validation.
	 */
	public String getPayParams() {
		return PayParams;
	}

	public void setPayParams(String payParams) {
		PayParams = payParams;
	}

	public String getPublicKey() {
		return PublicKey;
	}

	public void setPublicKey(String publicKey) {
		PublicKey = publicKey;
	}

	public String getChannel() {
		return Channel;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getClientIp() {
		return ClientIp;
	}

	public void setClientIp(String clientIp) {
		ClientIp = clientIp;
	}

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public String getBody() {
		return Body;
	}

	public void setBody(String body) {
		Body = body;
	}

	public String getTimeExpire() {
		return TimeExpire;
	}

	public void setTimeExpire(String timeExpire) {
		TimeExpire = timeExpire;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}
	

	
	
}
