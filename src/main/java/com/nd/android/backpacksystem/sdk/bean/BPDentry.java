package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 内容服务会话 (DentryDao 的实体类型)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BPDentry implements Serializable {
}
