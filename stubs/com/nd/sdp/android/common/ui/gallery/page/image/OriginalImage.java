// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a picture that can be shown at its
// original size, given with its thumbnails.
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;

public class OriginalImage extends GalleryImage {
    private OriginalImage(Uri sourceUri, Uri thumbnailUri) {
        super(thumbnailUri, sourceUri);
    }

    public static OriginalImage newOriginal(Uri sourceUri, Uri thumbnailUri, Uri largeThumbnailUri) {
        return new OriginalImage(sourceUri, largeThumbnailUri != null ? largeThumbnailUri : thumbnailUri);
    }
}
