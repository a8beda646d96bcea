// Stands in for the maker's IM picture viewer (com.nd.android.sdp.im.common.lib.pictureviewer): a picture opens in the
// system's viewer.
package com.nd.android.sdp.im.common.lib.pictureviewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class PhotoViewPagerActivity {
    private PhotoViewPagerActivity() {
    }

    public static void startPhotoViewer(Context context, ArrayList<String> urls, int position) {
        if (urls == null || position < 0 || position >= urls.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(urls.get(position)), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
