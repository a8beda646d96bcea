/*
 * Carries the business type that the address and area DAOs place in each request path.
 */
package com.nd.social.trade.sdk.address.bean;

/**
 * 参数设置（地址模块）
 */
public class ParamObj {

    public String bizTypeVaule;

    public String getBizTypeVaule() {
        return bizTypeVaule;
    }

    public void setBizTypeVaule(String bizTypeVaule) {
        this.bizTypeVaule = bizTypeVaule;
    }
}
