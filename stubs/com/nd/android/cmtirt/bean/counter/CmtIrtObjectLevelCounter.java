// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the counts of one object.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtObjectLevelCounter {
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("values")
    private List<CmtIrtObjectLevelCounterMap> values;

    public String getObjectId() {
        return objectId;
    }

    public List<CmtIrtObjectLevelCounterMap> getValues() {
        return values;
    }
}
