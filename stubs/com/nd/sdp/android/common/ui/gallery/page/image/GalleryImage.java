// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a picture given by its thumbnail and full-size addresses.
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class GalleryImage implements GalleryData {
    public boolean invalidateCache;
    private final Uri thumbnailUri;
    private final Uri sourceUri;
    /** The picture's full-size address. */
    public final Uri uri;

    protected GalleryImage(Uri thumbnailUri, Uri sourceUri) {
        this.thumbnailUri = thumbnailUri;
        this.sourceUri = sourceUri;
        this.uri = sourceUri;
    }

    public static GalleryImage newImage(Uri thumbnailUri, Uri sourceUri) {
        return new GalleryImage(thumbnailUri, sourceUri);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
