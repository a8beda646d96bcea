package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * 积分支付请求参数，以动态密钥签名
 */
public class PointRequestParam {
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("point_name")
    private String pointName;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("sign")
    private String sign;

    public PointRequestParam(String uid, String pointName, String channel, String orderId) {
        this.uid = uid;
        this.pointName = pointName;
        this.channel = channel;
        this.orderId = orderId;
    }

    /** Signs the parameters with the dynamic key: MD5 of uid, point name, channel, order id and key. */
    public String getSign(String key) {
        sign = MD5.getMD5(uid + pointName + channel + orderId + key);
        return sign;
    }
}
