// Stand-in for the maker's file-explorer SDK: a file name's extension, and opening a file in the app that views its type.
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtil {
    /** The extension with its dot (".txt"), or "" when the name has none. */
    public static String fileExt(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** Throws ActivityNotFoundException when no app views the file's type. */
    public static void openFile(Context context, File file) {
        context.startActivity(getOpenFileIntent(file));
    }

    /** The intent that views the file in the app for its type. */
    public static Intent getOpenFileIntent(File file) {
        String ext = fileExt(file.getName());
        String mime = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
