/*
 * A place-based strategy. Jackson fills and writes the private fields through their annotations,
 * and the getters are ignored so that no key appears twice. A missing label stays "".
 */
package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 地点提醒策略
 */
public class RemindStrategyLocation extends BaseRemindStrategy {
    @JsonProperty("longitude")
    private double mLongitude;
    @JsonProperty("latitude")
    private double mLatitude;
    @JsonProperty("label")
    private String mLabel = "";
    @JsonProperty("scale")
    private int mScale;

    @JsonIgnore
    public double getLongitude() {
        return mLongitude;
    }

    @JsonIgnore
    public double getLatitude() {
        return mLatitude;
    }

    @JsonIgnore
    public String getLabel() {
        return mLabel;
    }

    @JsonIgnore
    public int getScale() {
        return mScale;
    }
}
