/*
 * Is built with a url; shorturl has no setter, so it stays null unless filled from outside.
 */
package com.nd.slp.res.network.bean.favorite;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String url;
    private String shorturl;

    public ShareBean(String url) {
        this.url = url;
    }

    public String getShorturl() {
        return shorturl;
    }

}
