package com.nd.sdp.android.ndvote.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app's resources, for code that holds no context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppFactory.instance().getApplicationContext().getString(resId);
    }
}
