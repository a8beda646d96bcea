package com.nd.sdp.android.coursev5.sdk.util;

import com.nd.smartcan.appfactory.AppFactory;

public class ComponentUtil {

    /**
     * Whether the app holds the component that a cmp:// address names.
     */
    public static boolean isExistFromUrl(String url) {
        return AppFactory.instance().urlAvailable(url);
    }
}
