/*
 * Jackson binds the JSON keys errorCode, msg and data to these fields and skips any other keys.
 * data holds the nested CashPayparamDetail with the payment parameters.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 现金支付凭证：返回码、提示信息与交给支付中心的支付参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashPayParam {
    @JsonProperty("errorCode")
    private String errorCode;
    @JsonProperty("msg")
    private String msg;
    /**
     * Stays null when the JSON has no data key, so callers must check it before reading the
     * detail.
     */
    @JsonProperty("data")
    private CashPayparamDetail data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CashPayparamDetail getData() {
        return data;
    }

    public void setData(CashPayparamDetail data) {
        this.data = data;
    }
}
