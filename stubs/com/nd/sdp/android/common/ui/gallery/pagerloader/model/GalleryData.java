// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): one item of a gallery.
package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

public interface GalleryData {
}
