// Stand-in for the maker's IM module: a received file, shown as a picture or opened in its viewer.
package com.nd.module_im.chatfilelist.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.nd.android.sdp.module_file_explorer.utils.FileUtil;

import java.io.File;

public final class FileInfoUtil {
    private FileInfoUtil() {
    }

    public static boolean isBitmapFile(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static void openFileBySystem(Context context, String path) {
        FileUtil.openFile(context, new File(path));
    }
}
