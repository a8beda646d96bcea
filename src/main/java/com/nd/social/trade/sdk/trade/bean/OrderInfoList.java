package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 我的订单列表 (服务端的应答, 调用方只转交)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfoList implements Serializable {
}
