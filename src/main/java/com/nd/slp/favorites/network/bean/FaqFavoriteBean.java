/*
 * A Serializable page of FAQ favorites: a total count and the item list. There are no setters, and
 * getItems returns null when no list was filled in.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;
import java.util.List;

public class FaqFavoriteBean implements Serializable {
    private int total;
    private List<FaqFavoriteItemBean> items;

    public int getTotal() {
        return total;
    }

    public List<FaqFavoriteItemBean> getItems() {
        return items;
    }

}
