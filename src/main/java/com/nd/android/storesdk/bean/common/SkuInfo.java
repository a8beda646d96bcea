/*
 * One SKU of a goods item read from JSON: its int id, stock count, description, form id, attribute
 * pairs and a list of PriceInfo. Every field has only a getter and is set by Jackson through its
 * annotation.
 */
package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("attributes")
    private ArrayList<AttributeInfo> attributes;

    @JsonProperty("description")
    private String description;

    @JsonProperty("form_id")
    private String formId;

    @JsonProperty("id")
    private int id;

    /**
     * Kept as one string; this class does not split it into separate ids.
     */
    @JsonProperty("img_ids")
    private String imgIds;

    @JsonProperty("inventory")
    private int inventory;

    /**
     * A list, so one SKU can carry several PriceInfo entries, each with its own currency string.
     */
    @JsonProperty("price")
    private List<PriceInfo> price;

    public ArrayList<AttributeInfo> getAttributes() {
        return attributes;
    }

    public String getDescription() {
        return description;
    }

    public String getFormId() {
        return formId;
    }

    public int getId() {
        return id;
    }

    public String getImgIds() {
        return imgIds;
    }

    public int getInventory() {
        return inventory;
    }

    public List<PriceInfo> getPrice() {
        return price;
    }
}
