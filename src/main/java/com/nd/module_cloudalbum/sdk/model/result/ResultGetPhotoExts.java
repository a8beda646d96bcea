/*
 * Jackson result holder for a list of extended photo information, mapping "items" to PhotoExt
 * entries and "total" to a count. Unknown fields are skipped, and output writes total before
 * items.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.ArrayList;

/**
 * 批量获取相册下照片拓展信息列表 返回结果
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "total", "items" })
public class ResultGetPhotoExts {

    // Null until set, and setItems stores the given list by reference.
    @JsonProperty("items")
    private ArrayList<PhotoExt> items;
    // Taken from the JSON as it is, so it may differ from items.size(). It is 0 if missing.
    @JsonProperty("total")
    private int total;

    public ArrayList<PhotoExt> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(ArrayList<PhotoExt> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
