/*
 * File-name helpers; getMimeFromName returns the text after the last dot, the file extension
 * itself.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.text.TextUtils;

/**
 * 任务文件 util
 */
public class AssignmentFileUtils {

    public static boolean isFileAudio(String bizUrl) {
        return false;
    }

    public static boolean isFileImage(String bizUrl) {
        return false;
    }

    public static String getMimeFromName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String mime = null;
        int index = fileName.lastIndexOf(".");
        // The dot must be neither first nor last: "a.pdf" gives "pdf", while ".bashrc" and "file."
        // give null.
        if (index > 0 && index < fileName.length() - 1) {
            mime = fileName.substring(index + 1);
        }

        return mime;
    }

}
