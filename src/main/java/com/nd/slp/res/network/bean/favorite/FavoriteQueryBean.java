/*
 * Serializable data holder for one favorite lookup result: the favorite record id, a flag telling
 * whether the item is favorited, and the favorite count, each read and written through a plain
 * getter and setter.
 */
package com.nd.slp.res.network.bean.favorite;

import java.io.Serializable;

public class FavoriteQueryBean implements Serializable {
    private String favorite_id;
    private boolean is_favorite;
    private int favorite_num;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favoriteId) {
        favorite_id = favoriteId;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }
}
