/*
 * Holds a create-order response read by Jackson and converts it into the parameter object that
 * PaymentHandler serializes for the payment event. The conversion renames several JSON fields,
 * derives a success flag from the code and fills blanks for fields the response lacks.
 */
package com.nd.android.im.remind.sdk.payment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OrderInfo {

    @JsonProperty("to_open")
    private boolean isToOpen;
    @JsonProperty("exempt")
    private boolean mIsExempt;
    @JsonProperty("payment_channel")
    private String mPaymentChannel;
    @JsonProperty("pay_type")
    private String mPayType;
    @JsonProperty("code")
    private int mCode;
    @JsonProperty("orderid")
    private String mOrderId;
    @JsonProperty("message")
    private String mMessage;
    @JsonProperty("status_code")
    private int mStatusCode;
    @JsonProperty("biz_order_no")
    private String mOrderNo;

    @JsonProperty("quick_pay")
    private int mQuickPay;

    TriggerPaymentEventParam getPayParam() {
        TriggerPaymentEventParam pairs = new TriggerPaymentEventParam();
        // Success means code 0 exactly: code 0 gives true, code 1 or -1 gives false.
        pairs.isSuccess = (mCode == 0);
        pairs.mMessage = mMessage;
        // The response key "orderid" goes out as "order_id", "message" as "msg" and "biz_order_no"
        // as "order_no".
        pairs.mOrderId = mOrderId;
        pairs.mIsExempt = mIsExempt;
        pairs.mPaymentChannel = mPaymentChannel;
        pairs.mPayType = mPayType;
        pairs.mStatusCode = mStatusCode;
        pairs.mOrderNo = mOrderNo;
        // Public key and wallet sign are sent as empty strings; to_open and quick_pay are not
        // carried over.
        pairs.mPublicKey = "";
        pairs.mWalletSign = "";

        return pairs;
    }

    static class TriggerPaymentEventParam {
        @JsonProperty("success")
        private boolean isSuccess;
        @JsonProperty("exempt")
        private boolean mIsExempt;
        @JsonProperty("payment_channel")
        private String mPaymentChannel;
        @JsonProperty("pay_type")
        private String mPayType;
        @JsonProperty("order_id")
        private String mOrderId;
        @JsonProperty("msg")
        private String mMessage;
        @JsonProperty("status_code")
        private int mStatusCode;
        @JsonProperty("order_no")
        private String mOrderNo;
        @JsonProperty("public_key")
        private String mPublicKey;
        @JsonProperty("wallet_sign")
        private String mWalletSign;

        private TriggerPaymentEventParam() {
        }
    }
}
