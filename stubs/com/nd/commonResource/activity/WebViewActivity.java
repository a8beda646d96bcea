// Stands in for the maker's common web page (com.nd.commonResource.activity.WebViewActivity): whether an address is one
// it shows (http or https).
package com.nd.commonResource.activity;

import android.text.TextUtils;

public final class WebViewActivity {
    private WebViewActivity() {
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
