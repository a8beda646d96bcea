/*
 * Gson response wrapper for one page of resource favorites, holding the total count and the list
 * of entries; with no setters, both are filled by reflection during deserialization.
 */
package com.nd.sdp.component.slp.student.network.resp;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.component.slp.student.network.entity.ResourceFavoriteBean;

import java.util.List;

public class FavoritesResourceResp {

    /**
     * total : 0
     * items : [{"course":"string","question_category":"string","top":true,"create_time":0,"favorite_id":"string","update_time":0,"grade":"string","is_deleted":true,"id":"string","title":"string","author":"string","resource_type":"string","resouce_format":"string"}]
     */
    @SerializedName("total")
    private int total;
    /**
     * Stays null if the response has no items key.
     */
    @SerializedName("items")
    private List<ResourceFavoriteBean> items;

    public FavoritesResourceResp() {
        super();
    }

}
