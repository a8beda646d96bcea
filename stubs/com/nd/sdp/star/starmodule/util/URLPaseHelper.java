// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.util): opens a page address through the app shell.
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public final class URLPaseHelper {
    private URLPaseHelper() {
    }

    /** Opens the address when it is one; an empty address opens nothing. */
    public static void goPageWithCheck(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            AppFactory.instance().goPage(context, url);
        }
    }
}
