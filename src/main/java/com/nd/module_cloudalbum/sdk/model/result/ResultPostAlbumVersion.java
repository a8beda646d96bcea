/*
 * Jackson result holder for the response to a batch album version query, reading the AlbumVersions
 * entries under "items". Unknown fields are ignored.
 */
package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;

import java.util.ArrayList;
import java.util.List;

/**
 * Post 批量查询相册版本 返回
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostAlbumVersion {
    @JsonProperty("items")
    private List<AlbumVersions> items;

    public List<AlbumVersions> getItems() {
        return items;
    }


    public void setItems(List<AlbumVersions> items) {
        // Copies into a fresh ArrayList, so this object does not share the caller's list. A null
        // argument throws NullPointerException from addAll.
        ArrayList<AlbumVersions> tmpItems = new ArrayList<AlbumVersions>();
        tmpItems.clear();
        tmpItems.addAll(items);
        this.items = tmpItems;
    }

}
