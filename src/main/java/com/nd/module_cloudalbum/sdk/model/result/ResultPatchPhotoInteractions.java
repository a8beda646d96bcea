/*
 * Jackson result holder for the interaction counts of several photos, with PhotoInteraction
 * entries under "items". Unknown JSON fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;

import java.util.ArrayList;

/**
 * 批量获取照片的互动计数
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchPhotoInteractions {
    /**
     * Null when absent, and setItems stores the caller's list without copying.
     */
    @JsonProperty("items")
    private ArrayList<PhotoInteraction> items;

    public ArrayList<PhotoInteraction> getItems() {
        return items;
    }

    public void setItems(ArrayList<PhotoInteraction> items) {
        this.items = items;
    }

}
