/*
 * Holds the favorite_id value, and the snake_case field name doubles as the JSON key.
 */
package com.nd.sdp.slp.sdk.network.bean;

import java.io.Serializable;

@Deprecated
public class FavoriteRecordIdResponse implements Serializable {

    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
