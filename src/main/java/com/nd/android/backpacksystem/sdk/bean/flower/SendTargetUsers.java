package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 推荐的送花对象 (服务端的应答, 调用方只转交)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendTargetUsers implements Serializable {
}
