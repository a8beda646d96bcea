// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): what a full-screen gallery is to show.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.content.Context;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

public final class Gallery {
    final List<GalleryData> data = new ArrayList<>();

    private Gallery() {
    }

    public static Gallery with(Context context) {
        return new Gallery();
    }

    public Gallery data(List<GalleryData> pictures) {
        data.addAll(pictures);
        return this;
    }
}
