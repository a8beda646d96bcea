/*
 * Names the two strategy kinds, time and location, each mapped to an upper-case string returned by
 * getValue.
 */
package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒策略类型
 *
 */
public enum RemindStrategyType {

    Time("TIME"),//时间
    Location("LOCATION");//地点

    private String mValue = "";

    private RemindStrategyType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }


}
