/*
 * Jackson result holder for one page of photo chunk data. It maps "items" to PhotoBulk entries and
 * "next" to a flag for whether another page follows. Unknown JSON fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.sync.model.PhotoBulk;

import java.util.ArrayList;

/**
 * 获取照片分块信息 返回结果
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPhotoBulk {

    @JsonProperty("items")
    private ArrayList<PhotoBulk> items;
    /**
     * The JSON name is "next" while the Java field is hasNext, and it is read through isHasNext.
     * It is false when absent.
     */
    @JsonProperty("next")
    private boolean hasNext;

    public ArrayList<PhotoBulk> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setItems(ArrayList<PhotoBulk> items) {
        // Keeps the caller's list itself, so later changes to that list show through getItems.
        this.items = items;
    }

}
