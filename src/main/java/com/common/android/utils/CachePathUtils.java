/*
 * Returns the app cache directory's absolute path with a trailing separator, or an empty string
 * when the Context reports no cache directory, so callers can append a file name directly.
 */
package com.common.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CachePathUtils {
    public static String getCacheDirPath(Context context) {
        File file = context.getCacheDir();
        return file == null ? "" : appendSeparator(file.getAbsolutePath());
    }

    private static String appendSeparator(String path) {
        if (TextUtils.isEmpty(path) || path.endsWith(File.separator)) {
            return path;
        }
        return path + File.separator;
    }
}
