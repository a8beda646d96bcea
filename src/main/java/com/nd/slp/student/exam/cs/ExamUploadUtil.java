/*
 * Derives file names for uploaded exam files from a local path.
 */
package com.nd.slp.student.exam.cs;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.util.UUID;

/**
 * Description：<br/>
 * 考试上传工具方法
 */
public class ExamUploadUtil {
    public ExamUploadUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 根据文件路径，获取文件名
     */
    public static String getFileName(String strFile) {
        // Only the last path segment is returned; the file is not read or checked for existence.
        File file = new File(strFile);
        return file.getName();
    }

    /**
     * Returns a random UUID followed by the extension of the last path segment, taken from that
     * segment's first dot, so "dir/photo.tar.gz" gives the UUID plus ".tar.gz". A name with no
     * separator, or with no dot, gets the bare UUID.
     */
    public static String getUUIDName(String strFileName) {
        String name = UUID.randomUUID().toString();
        if (strFileName.contains(File.separator)) {
            String[] arr = strFileName.split(File.separator);
            String filename= arr[arr.length - 1];
            int suffixIndex = filename.indexOf(".");
            if (-1 != suffixIndex)
                name +=filename.substring(suffixIndex,filename.length());
        }

        return name;
    }
}
