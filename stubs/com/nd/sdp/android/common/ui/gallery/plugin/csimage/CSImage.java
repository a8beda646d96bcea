// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): a picture of the content service, by its address.
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

public class CSImage extends GalleryImage {
    public CSImage(String uri) {
        super(Uri.parse(uri), Uri.parse(uri));
    }
}
