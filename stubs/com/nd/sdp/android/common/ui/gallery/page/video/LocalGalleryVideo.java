// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a video file with its preview picture.
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class LocalGalleryVideo implements GalleryData {
    private final Uri videoUri;
    private final Uri thumbUri;

    private LocalGalleryVideo(Uri videoUri, Uri thumbUri) {
        this.videoUri = videoUri;
        this.thumbUri = thumbUri;
    }

    public static LocalGalleryVideo newLocalVideo(Uri videoUri, Uri thumbUri) {
        return new LocalGalleryVideo(videoUri, thumbUri);
    }

    /** A video with no preview picture of its own. */
    public static LocalGalleryVideo newLocalVideo(Uri videoUri) {
        return new LocalGalleryVideo(videoUri, null);
    }

    public Uri getSourceUri() {
        return videoUri;
    }
}
