// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): a page and its categories.
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfo {
    @JsonProperty("categories")
    private List<PageCategory> categories;

    public List<PageCategory> getCategories() {
        return categories;
    }
}
