/*
 * Wraps a list of ResourceItemBean items behind a getter only; the list is null until filled.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceListBean implements Serializable {
    private List<ResourceItemBean> items;

    public List<ResourceItemBean> getItems() {
        return items;
    }

}
