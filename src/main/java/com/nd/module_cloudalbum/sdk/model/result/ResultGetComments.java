/*
 * Jackson result holder for a comment list response, with the Comment entries under "items" and a
 * count under "total". Unknown JSON fields are ignored, and output order puts total first.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.module_cloudalbum.sdk.bean.Comment;

import java.util.ArrayList;

/**
 * 点评列表 返回结果
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "total", "items" })
public class ResultGetComments {

    // Null until set, and setItems keeps the exact list passed in rather than a copy.
    @JsonProperty("items")
    private ArrayList<Comment> items;
    // Comes from the response field, independent of how many items this object holds.
    @JsonProperty("total")
    private int total;

    public ArrayList<Comment> getItems() {
        return items;
    }

    public void setItems(ArrayList<Comment> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
