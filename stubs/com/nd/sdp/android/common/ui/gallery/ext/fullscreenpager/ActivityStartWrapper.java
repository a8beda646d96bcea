// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): shows a gallery full screen; the stand-in hands its first
// picture to the system's viewer.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

public final class ActivityStartWrapper {
    private ActivityStartWrapper() {
    }

    public static void start(Activity activity, Gallery gallery) {
        if (!gallery.data.isEmpty() && gallery.data.get(0) instanceof GalleryImage) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, ((GalleryImage) gallery.data.get(0)).getSourceUri()));
        }
    }
}
