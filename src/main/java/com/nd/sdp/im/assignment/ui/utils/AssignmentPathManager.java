/*
 * Resolves storage folders for assignment videos, images, image thumbnails and downloads through
 * FilePathManager, and writes bitmaps to disk as JPEG. Each folder getter asks FilePathManager for
 * a file in its category and returns that file's parent directory path. It returns an empty string
 * when the context or the file is null.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.FilePathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 布置作业 path 管理类
 *
 */
public class AssignmentPathManager {

    /**
     * 作业 video 路径
     */
    public static String getVideoFolder(Context context) {
        if (context == null) {
            return "";
        }

        // The folder is taken as the parent of the file FilePathManager returns, with "assignment"
        // as the sub-name.
        File file = FilePathManager.getVideoFile(context, "assignment", false);
        if (file == null) {
            return "";
        } else {
            return file.getParentFile().getPath();
        }
    }

    /**
     * 作业 image 路径
     */
    public static String getImageFolder(Context context) {
        if (context == null) {
            return "";
        }

        File file = FilePathManager.getImageFile(context, "assignment", false);
        if (file == null) {
            return "";
        } else {
            return file.getParentFile().getPath();
        }
    }

    /**
     * 作业 image 缩略图路径
     */
    public static String getImageThumbFolder(Context context) {
        if (context == null) {
            return "";
        }

        // A separate "assignmentthumb" name keeps thumbnails apart from full images.
        File file = FilePathManager.getImageFile(context, "assignmentthumb", false);
        if (file == null) {
            return "";
        } else {
            return file.getParentFile().getPath();
        }
    }

    /**
     * 作业 file 路径
     */
    public static String getFileFolder(Context context) {
        if (context == null) {
            return "";
        }

        // Attachments use FilePathManager's download location rather than the image or video one.
        File file = FilePathManager.getDownloadFile(context, "assignment", false);
        if (file == null) {
            return "";
        } else {
            return file.getParentFile().getPath();
        }
    }

    /**
     * 保存BitMap到指定路径
     *
     * @param bPath 存放路径
     * @return 是否成功
     * @throws IOException
     */
    public static boolean saveBitmap(String bPath, Bitmap mBmp) throws IOException {
        // Returns false for a null bitmap or empty path, when an existing file cannot be deleted,
        // or when a new file cannot be created; exceptions during creation or compression are
        // caught and also give false, while an IOException from close is thrown.
        if (mBmp == null || TextUtils.isEmpty(bPath)) {
            return false;
        }

        boolean success = true;
        File bFile = new File(bPath);
        // An existing file is deleted first so createNewFile can create it afresh.
        if (bFile.exists() && !bFile.delete()) {
            return false;
        }

        FileOutputStream out = null;
        try {
            // createNewFile throws if the parent folder does not exist; that is caught and gives
            // false, so callers must create the folder first.
            if (bFile.createNewFile()) {
                out = new FileOutputStream(bFile);
                // JPEG at quality 100, the highest setting; JPEG keeps no alpha channel.
                mBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            // Closed in finally so the stream is released after both success and failure.
            if (out != null) {
                out.close();
            }
        }

        return success;
    }
}
