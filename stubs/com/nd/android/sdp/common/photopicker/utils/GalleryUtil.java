// Stand-in for the maker's photo picker: hands a new picture to the device's media scanner.
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

public final class GalleryUtil {
    private GalleryUtil() {
    }

    /** False when there is no path to scan. */
    public static boolean galleryAddPic(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return true;
    }
}
