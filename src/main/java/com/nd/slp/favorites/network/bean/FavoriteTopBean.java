/*
 * Request body for the pin and unpin calls, holding only the id of the favorite to change.
 */
package com.nd.slp.favorites.network.bean;

public class FavoriteTopBean  {

    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

}
