/*
 * Time strategy whose type goes through the JSON property "type", defaulting to "TIME"; Jackson
 * may overwrite it from input.
 */
package com.nd.android.im.remind.sdk.domainModel.local.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;

public class LocalRemindStrategyTime extends RemindStrategyTime {
    @JsonProperty("type")
    private String mType = "TIME";

    @Override
    public String getType() {
        return mType;
    }
}
