/*
 * Maps the response to a pay-for-a-friend request: a code and a message, both defaulting to empty
 * strings, and a detail object carrying the uid that paid.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 返回结果
 */
public class PaymentSendFriendPayResult {

    @JsonProperty("code")
    private String mstrCode="";//返回码

    @JsonProperty("message")
    private String mstrMsg="";//返回信息

    /**
     * Null when the response has no detail key.
     */
    @JsonProperty("detail")
    private Detail detail;

    public static class Detail {

        @JsonProperty("pay_uid")
        private String mstrPayedUid = "";

        public String getPayedUid() {
            return mstrPayedUid;
        }
    }

    public String getCode() {
        return mstrCode;
    }

    public String getMsg() {
        return mstrMsg;
    }

    public Detail getDetail() {
        return detail;
    }
}
