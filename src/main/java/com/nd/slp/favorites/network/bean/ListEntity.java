package com.nd.slp.favorites.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a list: the total count and this page's items.
 */
public class ListEntity<T> implements Serializable {

    private int total;
    private List<T> items;

    public int getTotal() {
        return total;
    }

    public List<T> getItems() {
        return items;
    }
}
