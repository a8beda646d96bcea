/*
 * Holds the message content for asking another user to pay an order. Jackson maps it to snake_case
 * JSON keys, and every field starts as an empty string, so a bean from the no-argument constructor
 * serializes blanks rather than nulls.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 帮助支付的消息内容
  */
public class PaymentFriendPayMsg {

    @JsonProperty("dest_uid")
    private String mstrDestUid= "";//支付目标用户uid

    @JsonProperty("order_id")
    private String mstrOrderId= "";//支付订单号

    @JsonProperty("component_id")
    private String mstrCmpId= "";//来源组件号

    @JsonProperty("remark")
    private String mstrRemark = "";//支付备注

    @JsonProperty("sign")
    private String mstrSign = "";//校验参数

    public PaymentFriendPayMsg(){
    }

    /**
     * Stores each argument as given, so a null argument replaces the empty-string default.
     */
    public PaymentFriendPayMsg(String destUid,  String orderId, String cmpId, String remark, String sign) {
        this.mstrDestUid = destUid;
        this.mstrOrderId = orderId;
        this.mstrCmpId = cmpId;
        this.mstrRemark = remark;
        this.mstrSign = sign;
    }


}
