package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 用户今日还可送出的鲜花数量 (服务端的应答, 调用方只转交)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerValidCountInfo implements Serializable {
}
