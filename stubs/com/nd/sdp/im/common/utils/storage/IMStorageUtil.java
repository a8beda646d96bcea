// Stand-in for the maker's IM storage utility: the IM cache folder of the app.
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;

import java.io.File;

public class IMStorageUtil {
    /** "im" under the external cache folder, or under the internal one when there is no external storage. */
    public static File getIMStorageCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        File dir = new File(cache == null ? context.getCacheDir() : cache, "im");
        dir.mkdirs();
        return dir;
    }
}
