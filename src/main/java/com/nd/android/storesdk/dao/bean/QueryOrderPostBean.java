/*
 * A request body with a single "items" list of strings. The caller sets it through setItems, and
 * this class never reads it back.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class QueryOrderPostBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
    }
}
