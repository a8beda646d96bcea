// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): shows a gallery full screen; the stand-in hands its first
// picture to the system's viewer.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public final class ActivityStartWrapper {
    private ActivityStartWrapper() {
    }

    public static void start(Activity activity, Gallery gallery) {
        if (!gallery.data.isEmpty() && gallery.data.get(0) instanceof GalleryImage) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, ((GalleryImage) gallery.data.get(0)).getSourceUri()));
        }
    }

    /** Starts the gallery at its position and hands the pager shown to afterStart. */
    public static void start(Activity activity, StartGalleryCallback callback) {
        Gallery gallery = callback.gallery;
        if (gallery.position >= 0 && gallery.position < gallery.data.size()) {
            GalleryData item = gallery.data.get(gallery.position);
            Uri uri = item instanceof GalleryImage ? ((GalleryImage) item).getSourceUri()
                    : item instanceof LocalGalleryVideo ? ((LocalGalleryVideo) item).getSourceUri() : null;
            if (uri != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
        callback.afterStart(new GalleryPager());
    }

    public static class StartGalleryCallback {
        private final Gallery gallery;

        public StartGalleryCallback(Gallery gallery) {
            this.gallery = gallery;
        }

        protected void afterStart(GalleryPager pager) {
        }
    }
}
