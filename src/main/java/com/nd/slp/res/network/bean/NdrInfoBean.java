/*
 * Holds one filter string, set through its only setter; nothing in this class reads it back.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class NdrInfoBean implements Serializable {
    private String filter;

    public void setFilter(String filter) {
        this.filter = filter;
    }

}
