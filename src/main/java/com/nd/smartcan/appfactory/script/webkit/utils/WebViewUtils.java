package com.nd.smartcan.appfactory.script.webkit.utils;

import android.content.Context;

import com.nd.smartcan.webview.global.defaultImp.DefSslError;

/**
 * The app factory's web-view checks. The app ships no special web-view core of its own, so an SSL error is always
 * left to the page's dialog.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static boolean isSpecialWebViewCore(Context context, DefSslError error) {
        return false;
    }
}
