/*
 * Bundles a list of favourite ids with one type string, so several ids of the same type travel in
 * one object; the JSON keys come from the field names.
 */
package com.nd.slp.faq.network.bean;

import java.io.Serializable;
import java.util.List;

public class FavoriteBean implements Serializable {
    private List<String> favorite_id;
    private String favorite_type;

    public String getFavorite_type() {
        return favorite_type;
    }

    public void setFavorite_type(String favorite_type) {
        this.favorite_type = favorite_type;
    }

    public List<String> getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(List<String> favorite_id) {
        this.favorite_id = favorite_id;
    }
}
