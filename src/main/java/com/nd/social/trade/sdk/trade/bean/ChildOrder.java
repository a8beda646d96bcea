package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 订单中的一项商品 (服务端的应答, 调用方只转交)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChildOrder implements Serializable {
}
