// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): one picture of a gallery.
package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

import android.net.Uri;

public abstract class GalleryData {
    /** The address of the picture at full size. */
    public abstract Uri getSourceUri();
}
