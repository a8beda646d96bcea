/*
 * Generic paged response read by Jackson, with unknown keys ignored. count holds the total from
 * "count", and items holds the current page from "items"; items stays null if that key is absent.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端分页列表的应答: 总数和当前页的数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseDataList<T> implements Serializable {
    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<T> items;

    public int getCount() {
        return count;
    }

    public List<T> getItems() {
        return items;
    }
}
