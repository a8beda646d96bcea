// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the objects that the current user
// interacted with.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtInterCurUserObjectList {
    @JsonProperty("items")
    private List<CmtIrtInterCurUserObject> items;

    public List<CmtIrtInterCurUserObject> getItems() {
        return items;
    }
}
