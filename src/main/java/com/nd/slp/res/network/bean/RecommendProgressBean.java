/*
 * Holds a list of per-user progress beans as one object; the list is stored and returned by
 * reference and is null until set.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendProgressBean implements Serializable {

    private List<ResProgressUserBean> items;

    public List<ResProgressUserBean> getItems() {
        return items;
    }

    public void setItems(List<ResProgressUserBean> items) {
        this.items = items;
    }
}
