/*
 * Jackson result holder for an album list response, holding the "total" count and the "items"
 * albums. Unknown JSON fields are ignored, and on output total is written before items.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.module_cloudalbum.sdk.bean.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表 返回参数值
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "total", "items" })
public class ResultGetAlbums {
    // Taken from the response's "total" field and kept apart from items.size(). It stays 0 if the
    // field is absent.
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<Album> items;

    public List<Album> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<Album> items) {
        // Stores a new ArrayList copy of the given list rather than the caller's list. A null
        // argument throws NullPointerException from addAll.
        ArrayList<Album> tmpItems = new ArrayList<Album>();
        tmpItems.clear();
        tmpItems.addAll(items);
        this.items = tmpItems;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
