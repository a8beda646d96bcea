/*
 * Static helpers that delete files and folders and read a file's name or extension. delFolder and
 * deleteOneFile log a SecurityException instead of throwing, and the result of each individual
 * delete call is ignored.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class FileUtil {
    private static final String LOG_TAG = "FileUtil";

    private FileUtil() {
    }

    /**
     * 删除文件夹和里面的所有所有内容,但不删除文件夹本身
     */
    public static boolean delAllFile(String folderPath) {
        return delAllFile(folderPath, null);
    }

    /**
     * Returns true when the folder does not exist, and false when the path is not a directory or
     * cannot be listed. Otherwise it returns true only if at least one subdirectory was visited,
     * whether or not anything was deleted. The filter applies at every level.
     */
    public static boolean delAllFile(String folderPath, FilenameFilter filter) {
        boolean bea = false;
        File file = new File(folderPath);
        if (!file.exists()) {
            return true;
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] fileList = file.listFiles(filter);
        if (fileList == null) {
            return bea;
        }
        for (File curFile : fileList) {
            if (curFile.isFile()) {
                curFile.delete();
            }
            // Files the filter skipped stay behind, so a subdirectory is removed only if its
            // unfiltered listing is empty after the recursive call.
            if (curFile.isDirectory()) {
                delAllFile(curFile.getAbsolutePath(), filter);
                String[] files = curFile.list();
                if (files == null || files.length <= 0) {
                    curFile.delete();
                }
                bea = true;
            }
        }
        return bea;
    }

    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            File myFilePath = new File(folderPath);
            // This delete fails silently if anything above could not be removed.
            myFilePath.delete(); //删除空文件夹
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "delFolder Exception-->", e);
        }
    }

    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        deleteOneFile(filePath);
    }

    public static final void deleteOneFile(String filePath) {
        try {
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "deleteOneFile Exception-->", e);
        }
    }

    /**
     * 取文件后缀名
     */
    public static String getFileExtensionName(String filePath) {
        // Returns "" when the file is missing or its name has no extension, and the text after the
        // last dot otherwise. Examples: "a.tar.gz" gives "gz", "name." gives "", ".nomedia" gives
        // "nomedia".
        File f = new File(filePath);

        Log.e("getFileExtensionName", "filePath=" + filePath);
        if (!f.exists()) {
            return "";
        }

        String filename = f.getName();
        Log.e("getFileExtensionName", "filename=" + filename);
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    public static final String getFileName(Context context, String path) {
        String name;
        // content: URIs get their name through IMFileUtils; plain paths give the file name only if
        // the file exists, else null. path must not be null.
        if (path.startsWith("content:")) {
            Uri uri = Uri.parse(path);
            name = IMFileUtils.getFileName(context, uri);
        } else {
            File file = new File(path);
            boolean exists = file.exists();
            if (exists) {
                name = file.getName();
            } else {
                name = null;
            }
        }
        return name;
    }
}
