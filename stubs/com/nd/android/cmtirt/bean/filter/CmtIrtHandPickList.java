// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): a page of handpicked objects.
package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtHandPickList {
    @JsonProperty("items")
    private List<CmtIrtHandPickInfo> items;

    public List<CmtIrtHandPickInfo> getItems() {
        return items;
    }
}
