/*
 * Holds one favorite_id string; with no annotations, the field and accessor names give the key.
 */
package com.nd.slp.faq.network.bean;

import java.io.Serializable;

public class FavoriteResponseBean implements Serializable {
    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
