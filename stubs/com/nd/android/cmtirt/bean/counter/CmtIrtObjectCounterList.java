// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the counts of several objects.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtObjectCounterList {
    @JsonProperty("items")
    private List<CmtIrtObjectCounter> items;

    public List<CmtIrtObjectCounter> getItems() {
        return items;
    }
}
