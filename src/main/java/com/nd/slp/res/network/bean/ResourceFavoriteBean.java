/*
 * Holds a total count plus a list of ResourceFavoriteItemBean items; total is an int, so it reads
 * 0 until set.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceFavoriteBean implements Serializable {

    private int total;
    private List<ResourceFavoriteItemBean> items;

    public int getTotal() {
        return total;
    }

    public List<ResourceFavoriteItemBean> getItems() {
        return items;
    }

}
