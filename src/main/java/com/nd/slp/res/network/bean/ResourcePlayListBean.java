/*
 * Wraps a list of ResourcePlayBean items behind a getter only; the list is null until filled.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResourcePlayListBean implements Serializable {
    private List<ResourcePlayBean> items;

    public List<ResourcePlayBean> getItems() {
        return items;
    }

}
