/*
 * Wraps the items array of a district response. getItems returns null when the JSON has no items
 * key.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class DistrictList implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<DistrictInfo> items;

    public List<DistrictInfo> getItems() {
        return items;
    }
}
