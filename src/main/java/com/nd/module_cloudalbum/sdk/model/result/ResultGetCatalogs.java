/*
 * Jackson result holder for a category list response, mapping "total" to an int and "items" to
 * Catalog objects. Unknown fields in the JSON are ignored, and serialization writes total before
 * items.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.module_cloudalbum.sdk.bean.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询分类列表 返回参数值
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "total", "items" })
public class ResultGetCatalogs {
    // Read from the response's "total" field, not computed from items. It defaults to 0 when the
    // field is missing.
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<Catalog> items;

    public List<Catalog> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<Catalog> items) {
        // Keeps its own ArrayList copy, so the caller's list can change afterwards without
        // affecting this result. Passing null throws NullPointerException from addAll.
        ArrayList<Catalog> tmpItems = new ArrayList<Catalog>();
        tmpItems.clear();
        tmpItems.addAll(items);
        this.items = tmpItems;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
