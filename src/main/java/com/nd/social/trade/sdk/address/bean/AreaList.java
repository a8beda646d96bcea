package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 地区列表 (服务端的应答, 调用方只转交)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaList implements Serializable {
}
