// Stand-in for the maker's file-explorer SDK icon manager: marks a file's kind (picture, audio, video,
// document, other) with a plain colour, standing in for the SDK's icon art.
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public enum FileIconManager {
    INSTANCE;

    public void setFileIcon(Context context, String path, String ext, ImageView iconView) {
        String type = ext == null || ext.length() < 2 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
        int color;
        if (type == null) {
            color = Color.GRAY;
        } else if (type.startsWith("image/")) {
            color = Color.rgb(0x4c, 0xaf, 0x50);
        } else if (type.startsWith("audio/")) {
            color = Color.rgb(0xff, 0x98, 0x00);
        } else if (type.startsWith("video/")) {
            color = Color.rgb(0xe9, 0x1e, 0x63);
        } else {
            color = Color.rgb(0x21, 0x96, 0xf3);
        }
        iconView.setImageDrawable(new ColorDrawable(color));
        iconView.setContentDescription(ext);
    }

    /**
     * The icon of a file on this device (isDiskFile) or at an address; its kind comes from its name when one is
     * given, else from the path. The stand-in draws the kind's colour, so no picture is loaded.
     */
    public void setFileIcon(Context context, boolean isDiskFile, String pathOrUrl, String fileName, ImageView iconView,
                            DisplayImageOptions options, ImageLoadingListener listener) {
        String name = fileName != null ? fileName : pathOrUrl;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        setFileIcon(context, pathOrUrl, dot < 0 ? null : name.substring(dot), iconView);
    }
}
