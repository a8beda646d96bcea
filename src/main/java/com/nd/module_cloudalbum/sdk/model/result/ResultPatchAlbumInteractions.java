/*
 * Jackson result holder for the interaction counts of several albums, with AlbumInteraction
 * entries under "items". Unknown fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;

import java.util.ArrayList;

/**
 * 批量获取相册的互动计数
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchAlbumInteractions {
    /**
     * Null when absent, and setItems keeps the exact list passed in.
     */
    @JsonProperty("items")
    private ArrayList<AlbumInteraction> items;

    public ArrayList<AlbumInteraction> getItems() {
        return items;
    }

    public void setItems(ArrayList<AlbumInteraction> items) {
        this.items = items;
    }

}
