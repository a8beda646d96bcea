// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): a category of a page and its
// items.
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCategory {
    @JsonProperty("item_infos")
    private List<Map<String, Object>> itemInfos;

    public List<Map<String, Object>> getItemInfos() {
        return itemInfos;
    }
}
