/*
 * Jackson result holder for a list of photo details, with Photo entries under "items" and a count
 * under "total". Unknown JSON fields are ignored, and total is serialized before items.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.module_cloudalbum.sdk.bean.Photo;

import java.util.ArrayList;

/**
 * 批量获取相册下照片详情列表 返回结果
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "total", "items" })
public class ResultGetPhotos {

    // Null when the response carries no "items". setItems keeps the passed list without copying.
    @JsonProperty("items")
    private ArrayList<Photo> items;
    // Read directly from "total" and not recomputed from items. It defaults to 0.
    @JsonProperty("total")
    private int total;

    public ArrayList<Photo> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(ArrayList<Photo> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
