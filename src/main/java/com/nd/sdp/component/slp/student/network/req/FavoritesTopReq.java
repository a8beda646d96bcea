/*
 * Carries one favourite's id, written by Gson under the JSON key favorite_id when serialised.
 */
package com.nd.sdp.component.slp.student.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * Favourites to put on top.
 */
public class FavoritesTopReq {
    @SerializedName("favorite_id")
    private String favoriteId;

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }
}
