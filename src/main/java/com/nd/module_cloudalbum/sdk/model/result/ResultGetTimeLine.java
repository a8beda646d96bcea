/*
 * Jackson result holder for a photo timeline response, with a "total" count and PhotoExt entries
 * under "items". Unknown JSON fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.ArrayList;

/**
 * 照片时光轴查询 返回数据
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTimeLine {

    /**
     * Comes directly from the response and is not derived from items. It defaults to 0.
     */
    @JsonProperty("total")
    private int total;

    /**
     * Null until set, and setItems keeps the given list as is.
     */
    @JsonProperty("items")
    private ArrayList<PhotoExt> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<PhotoExt> getItems() {
        return items;
    }

    public void setItems(ArrayList<PhotoExt> items) {
        this.items = items;
    }

}
