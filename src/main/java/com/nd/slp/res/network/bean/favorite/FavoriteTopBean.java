/*
 * Serializable holder carrying only a favorite record id, with a plain getter and setter.
 */
package com.nd.slp.res.network.bean.favorite;

import java.io.Serializable;

public class FavoriteTopBean implements Serializable {
    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favoriteId) {
        favorite_id = favoriteId;
    }
}
