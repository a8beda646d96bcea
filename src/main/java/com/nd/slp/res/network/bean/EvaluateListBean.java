/*
 * Serializable wrapper around a list of EvaluateItemBean. getItems returns the stored list itself,
 * or null if it was never set.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateListBean implements Serializable {
    private List<EvaluateItemBean> items;

    public List<EvaluateItemBean> getItems() {
        return items;
    }

}
