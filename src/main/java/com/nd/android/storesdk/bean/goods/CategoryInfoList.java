/*
 * Wraps the items array of categories. Unlike the StoreListBean pages, it has no count field and
 * holds only the list.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class CategoryInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<CategoryInfo> items;

    public List<CategoryInfo> getItems() {
        return items;
    }
}
