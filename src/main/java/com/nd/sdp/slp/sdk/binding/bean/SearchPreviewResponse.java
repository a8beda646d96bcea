package com.nd.sdp.slp.sdk.binding.bean;

import java.io.Serializable;

/**
 * What the search page hands back: the keyword the user searched for.
 */
public class SearchPreviewResponse implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
