/*
 * Implementations give the trade service's location as one string.
 */
package com.nd.social.trade.sdk.trade;

/**
 * 交易SDK的配置: 交易服务的地址
 */
public interface ITradeSdkConfig {
    String getTradeUri();
}
