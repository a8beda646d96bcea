/*
 * Generic page wrapper that reads count and items from the JSON keys of the same names. Subclasses
 * fix T to a concrete type, which gives Jackson the element type to build. count is kept as sent
 * and is not derived from items.size(), so the two can differ.
 */
package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class StoreListBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<T> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
