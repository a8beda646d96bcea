// Stand-in for the maker's gallery SDK: the type of one item that a gallery page shows.
package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

public interface GalleryData {
}
