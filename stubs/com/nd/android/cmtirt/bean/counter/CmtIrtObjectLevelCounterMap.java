// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): one count of an object, by its type.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtObjectLevelCounterMap {
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private int value;

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
