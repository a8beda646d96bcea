// Stand-in for the maker's IM common library: a module's folder under the app's cache or files folder.
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;

import java.io.File;

public final class StorageManager {
    private StorageManager() {
    }

    public static String getFolderPath(Context context, StoreType type, String module, String kind, String sub) {
        File base = type == StoreType.Data ? context.getFilesDir() : context.getCacheDir();
        File dir = new File(new File(new File(base, module), kind), sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
