/*
 * Prepares image files under the app's "temp" data directory. copyUriToFile copies a Uri's content
 * into that directory under the source's file name. compress runs the Thor image compressor into
 * the "temp/download" subdirectory, which getDownloadDir creates when it is missing.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;

public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final String DIR = "download";

    public static File copyUriToFile(Context context, Uri srcUri) {
        String tmpDir = AppFactory.instance().getIApfApplication().getDataDir("temp");
        // Keeps only the last path segment of the reported name, so "a/b/c.jpg" becomes
        // temp/c.jpg. A null name is concatenated as the literal text "null".
        String fileName = lastPathSegment(IMFileUtils.getFileName(context, srcUri));
        File destFile = new File(tmpDir + "/" + fileName);
        IMFileUtils.copyUriToFile(context, srcUri, destFile);
        return destFile;
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * 压缩
     */
    public static File compress(Context context, Uri srcUri) {
        try {
            // Thor writes its output into the download directory; getDownLoadDirPath creates that
            // directory first if needed.
            File outer = Thor.with(context).load(srcUri).targetDir(FileUtil.getDownLoadDirPath()).get();
            // A result file that does not exist, or any exception from Thor, makes compress return
            // null.
            if (outer.exists()) {
                return outer;
            }
        } catch (Exception e) {
            Log.e("Cof.Production.Thor", e.getMessage(), e);
        }

        return null;
    }

    public static String getDownLoadDirPath() {
        return getDownloadDir().getAbsolutePath();
    }

    public static File getDownloadDir() {
        String downDir = AppFactory.instance().getIApfApplication().getDataDir("temp");
        File result = new File(downDir + File.separator + DIR);

        // Created on first use so later writes into it have a parent directory.
        if (!result.exists()) {
            result.mkdirs();
        }

        return result;
    }

}
