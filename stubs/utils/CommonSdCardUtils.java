// Stand-in for the maker's storage helper: whether external storage is there, and the app's cache folders.
package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CommonSdCardUtils {
    private CommonSdCardUtils() {
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getInternalStoreCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** The app's cache folder on external storage, or "" when there is none. */
    public static String getSDCardCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
