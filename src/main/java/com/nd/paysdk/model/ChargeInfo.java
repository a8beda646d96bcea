package com.nd.paysdk.model;

/**
 * 一次支付的充值信息
 */
public class ChargeInfo {
}
