/*
 * Lets Jackson read and write a strategy as its subclass. The "type" value in the JSON selects the
 * class, and because the property is EXISTING_PROPERTY, writing uses the value that getType
 * returns instead of adding one.
 */
package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import com.nd.android.im.remind.sdk.enumConst.RemindStrategyType;

import java.io.Serializable;

/**
 * 提醒策略基类: the "type" of a strategy (RemindStrategyType's values) names its class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type"
)
@JsonSubTypes({
        // Maps "TIME" to RemindStrategyTime and "LOCATION" to RemindStrategyLocation. An unlisted
        // type fails to deserialize.
        @JsonSubTypes.Type(value = RemindStrategyTime.class, name = "TIME"),
        @JsonSubTypes.Type(value = RemindStrategyLocation.class, name = "LOCATION"),
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseRemindStrategy implements Serializable {
    /** The strategy's type on the wire (RemindStrategyType's value). */
    @JsonProperty("type")
    public String getType() {
        // The type follows the object's class. A RemindStrategyLocation gives Location's value,
        // and every other subclass, RemindStrategyTime included, gives Time's value.
        return this instanceof RemindStrategyLocation ? RemindStrategyType.Location.getValue()
                : RemindStrategyType.Time.getValue();
    }
}
