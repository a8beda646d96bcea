// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): a page of an object's interactions,
// their total and the object's counts.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtInterActionList {
    @JsonProperty("items")
    private List<CmtIrtInterAction> items;
    @JsonProperty("count")
    private int count;
    @JsonProperty("object_counter")
    private CmtIrtObjectCounter objectCounter;

    public List<CmtIrtInterAction> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public CmtIrtObjectCounter getObjectCounter() {
        return objectCounter;
    }
}
