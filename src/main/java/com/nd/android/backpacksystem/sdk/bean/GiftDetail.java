/*
 * One item inside a gift bag, read from JSON by item_id with unknown keys ignored; the id can also
 * be set directly.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 礼包中的一件物品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftDetail implements Serializable {
    @JsonProperty("item_id")
    private int itemId;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
