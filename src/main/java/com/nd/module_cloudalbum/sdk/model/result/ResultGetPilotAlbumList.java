/*
 * Jackson result holder for a list of PilotAlbumExt entries read from the response's "items"
 * field. Unknown fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;

import java.util.ArrayList;

/**
 * 专辑列表 返回结果
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPilotAlbumList {
    @JsonProperty("items")
    @JsonDeserialize(contentAs = PilotAlbumExt.class)
    private ArrayList<PilotAlbumExt> items;

    public ArrayList<PilotAlbumExt> getItems() {
        return items;
    }

    public void setItems(ArrayList<PilotAlbumExt> items) {
        this.items = items;
    }

}
