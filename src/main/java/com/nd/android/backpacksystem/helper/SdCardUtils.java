/*
 * Gives the module its cache directory, a "backpack" folder inside the SD card cache when a card
 * exists and its cache path is not empty, otherwise inside internal cache storage. The folder is
 * created on demand, and getStorePath builds file paths inside it.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import utils.CommonSdCardUtils;

/**
 * SD卡工具类
 */
public class SdCardUtils {

    public static File getCacheFolder(Context context) {
        String dir = "";
        if (CommonSdCardUtils.isSdCardExist()) {
            dir = CommonSdCardUtils.getSDCardCacheDir(context);
        }

        if (TextUtils.isEmpty(dir)) {
            dir = CommonSdCardUtils.getInternalStoreCacheDir(context);
        }

        File file = new File(dir, "backpack");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getStorePath(Context context, String name, String suffix) {
        // For example, name "gift" and suffix ".zip" give <cache>/backpack/gift.zip; each call
        // checks the folder again.
        File file = new File(getCacheFolder(context), name + suffix);
        return file.getAbsolutePath();
    }
}
