package com.nd.slp.student.exam.util;

import android.net.Uri;

/**
 * 文件类型：由地址得出文件后缀
 */
public class FileTypeUtil {

    /**
     * The suffix of the file that url names, with its dot (".png"), or "" when its last path segment has none.
     */
    public static String getSuffixFromUrl(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
