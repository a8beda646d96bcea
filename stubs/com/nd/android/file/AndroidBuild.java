// Stand-in for the maker's file utilities (com.nd.android.file): whether the system keeps apps to their own storage.
package com.nd.android.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public final class AndroidBuild {
    private AndroidBuild() {
    }

    public static boolean isScopedStorage(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}
