// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a GIF picture of the content service, by its address.
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

public class CSGifImage extends GalleryImage {
    public CSGifImage(String uri) {
        super(Uri.parse(uri), Uri.parse(uri));
    }
}
