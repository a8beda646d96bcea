/*
 * Serializable holder of an id and a list of EvaluateSubItemBean. It has getters only, and unset
 * fields read as null.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateItemBean implements Serializable {
    private String id;
    private List<EvaluateSubItemBean> items;

    public String getId() {
        return id;
    }

    public List<EvaluateSubItemBean> getItems() {
        return items;
    }

}
