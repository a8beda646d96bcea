/*
 * Plain request parameter holder that carries one favorite id; unlike the pin bean, it is not
 * Serializable.
 */
package com.nd.slp.favorites.network.body;

/**
 * Title: FavoritesParamBody
 * Description: 请求参数Bean
 */
public class FavoritesParamBody {

    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
