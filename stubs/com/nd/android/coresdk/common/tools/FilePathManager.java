// Stand-in for the maker's IM core SDK: the IM's local folders (image, video, download) under the app's files.
package com.nd.android.coresdk.common.tools;

import android.content.Context;

import java.io.File;

public final class FilePathManager {
    private FilePathManager() {
    }

    public static File getImageFile(Context context, String module, boolean external) {
        return folder(context, module, "image", external);
    }

    public static File getVideoFile(Context context, String module, boolean external) {
        return folder(context, module, "video", external);
    }

    public static File getDownloadFile(Context context, String module, boolean external) {
        return folder(context, module, "download", external);
    }

    private static File folder(Context context, String module, String kind, boolean external) {
        File base = external && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                : context.getFilesDir();
        File dir = new File(new File(base, module), kind);
        dir.mkdirs();
        return dir;
    }
}
