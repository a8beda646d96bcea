/*
 * Wraps an order-status query response, mapping code, msg and the nested data object. The status
 * code comes from the JSON key code and is read through getStatusCode.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询交易状态结果
 */

public class QueryOrderStatusResultInfoV2 {
    @JsonProperty("code")
    private String mstrCode="";//返回码

    @JsonProperty("msg")
    private String mstrMsg="";//返回信息

    /**
     * Null if the response lacks data.
     */
    @JsonProperty("data")
    private QueryOrderStatusResultInfo mStatusInfo;


    public String getMsg(){
        return mstrMsg;
    }

    public String getStatusCode(){
        return mstrCode;
    }

    public QueryOrderStatusResultInfo getStatusData(){
        return mStatusInfo;
    }
}
