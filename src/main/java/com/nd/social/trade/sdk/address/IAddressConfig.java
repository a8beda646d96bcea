/*
 * Implementations give the address service's location as one string, without any check of its
 * form.
 */
package com.nd.social.trade.sdk.address;

/**
 * 地址SDK的配置: 地址服务的地址
 */
public interface IAddressConfig {
    String getAddressUri();
}
