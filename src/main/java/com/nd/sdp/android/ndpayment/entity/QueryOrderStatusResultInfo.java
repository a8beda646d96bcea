/*
 * The read-only result of an order status query, filled by Jackson and read only through getters;
 * unknown JSON keys are skipped. Most fields map by their snake_case names, such as status_code,
 * order_id and wallet_sign, while orderDetail and extraInfo are renamed with @JsonProperty. It
 * implements Serializable for Java serialization, which requires the nested ExtraInfo to be
 * Serializable as well.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 订单状态：订单号、金额、币种、支付通道、签名，以及代付信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryOrderStatusResultInfo implements Serializable {
    /**
     * There are no setters: Jackson treats these private fields as writable because they have
     * getters. The getter names keep the underscores so that the property names match the JSON
     * keys.
     */
    private String status_code;
    private String msg;
    private boolean success;
    private String order_id;
    private String order_no;
    private String payment_channel;
    private boolean exempt;
    private String public_key;
    private String wallet_sign;
    /**
     * The amount stays the string the JSON gives and is not parsed to a number here. amount_enough
     * is a separate flag.
     */
    private String amount;
    private boolean amount_enough;
    private String subject;
    private String body;
    private String currency;
    private String merchant_id;
    @JsonProperty("order_detail")
    private String orderDetail;
    @JsonProperty("extra_info")
    private ExtraInfo extraInfo;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public boolean isExempt() {
        return exempt;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getWallet_sign() {
        return wallet_sign;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isAmount_enough() {
        return amount_enough;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * 代付信息：代付留言与代付人
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExtraInfo implements Serializable {
        @JsonProperty("pay_msg")
        private String payMsg;
        @JsonProperty("payed_uid")
        private String payedUid;

        public String getPayMsg() {
            return payMsg;
        }

        public String getPayedUid() {
            return payedUid;
        }
    }
}
