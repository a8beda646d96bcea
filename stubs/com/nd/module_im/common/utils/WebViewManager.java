// Stand-in for the maker's IM module: opens a web address in the shell's web page, with the parameters as its query.
package com.nd.module_im.common.utils;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

public final class WebViewManager {
    private WebViewManager() {
    }

    public static void openUrl(Context context, String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        AppFactory.instance().goPage(context, builder.build().toString());
    }
}
