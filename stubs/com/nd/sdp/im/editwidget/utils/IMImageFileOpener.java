// Stand-in for the maker's IM edit widget: opens a picture in the gallery viewer.
package com.nd.sdp.im.editwidget.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IMImageFileOpener {
    private IMImageFileOpener() {
    }

    /** Shows the picture (any object whose text is its address) in the device's viewer. */
    public static void openImageViewer(Context context, Object image) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(String.valueOf(image)), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
