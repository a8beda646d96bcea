/*
 * Jackson result holder for a praise list response, mapping "total" to a count and "items" to
 * Praise entries. Unknown JSON fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Praise;

import java.util.ArrayList;

/**
 * 赞列表 返回参数
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPraise {
    /**
     * Taken from the response, independent of the number of items here. It stays 0 if absent.
     */
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private ArrayList<Praise> items;

    public ArrayList<Praise> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(ArrayList<Praise> items) {
        // Stores the caller's list by reference, not as a copy.
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
