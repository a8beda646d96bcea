/*
 * Wraps a list of ThemeCodeBean items behind a getter only; the list is null until filled.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ThemeInfoBean implements Serializable {
    private List<ThemeCodeBean> items;

    public List<ThemeCodeBean> getItems() {
        return items;
    }

}
