// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): holds the page service's address that
// the host hands in.
package com.nd.android.pagesdk;

import android.content.Context;

public final class PageManager {
    private static final PageManager INSTANCE = new PageManager();
    private String mBaseUrl = "";

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public void iniConfig(Context context, String baseUrl) {
        mBaseUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }
}
