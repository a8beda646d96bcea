// Stand-in for the maker's IM common library: the app's cache folder, with a trailing separator.
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getSDCardCacheDir(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }
}
