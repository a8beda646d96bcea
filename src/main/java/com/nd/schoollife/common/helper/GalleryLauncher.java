/*
 * Checks its inputs, then builds a Gallery request from the list and the start index and hands it
 * to ActivityStartWrapper to open.
 */
package com.nd.schoollife.common.helper;

import android.app.Activity;

import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.ActivityStartWrapper;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

/** Opens a post's images and video full screen in the gallery, at the one tapped. */
public final class GalleryLauncher {
    private GalleryLauncher() {
    }

    public static void showGallery(List<GalleryData> data, int position, Activity activity) {
        // A null activity, a null list or an empty list opens nothing; the position is not checked
        // against the list's size here.
        if (activity == null || data == null || data.isEmpty()) {
            return;
        }
        Gallery gallery = Gallery.with(activity).data(data).position(position).tapExit();
        ActivityStartWrapper.start(activity, gallery);
    }
}
