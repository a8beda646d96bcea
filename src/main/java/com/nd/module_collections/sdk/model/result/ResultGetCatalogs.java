package com.nd.module_collections.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_collections.sdk.bean.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetCatalogs {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<Catalog> items = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<Catalog> getItems() {
        return items;
    }
}
