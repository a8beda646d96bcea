// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): what a full-screen gallery is to show.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.content.Context;

import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

public final class Gallery {
    final List<GalleryData> data = new ArrayList<>();
    int position;
    private Context mContext;

    private Gallery() {
    }

    public static Gallery with(Context context) {
        Gallery gallery = new Gallery();
        gallery.mContext = context;
        return gallery;
    }

    public Gallery data(List<GalleryData> pictures) {
        data.addAll(pictures);
        return this;
    }

    public Gallery position(int position) {
        this.position = position;
        return this;
    }

    /** A tap closes the gallery (the system viewer closes on its own). */
    public Gallery tapExit() {
        return this;
    }

    /** The long-press and gesture options of the pages (the system viewer has its own). */
    public Gallery loader(Loader loader) {
        return this;
    }

    /** Shows the gallery from the activity it was made with. */
    public void start() {
        ActivityStartWrapper.start((android.app.Activity) mContext, this);
    }
}
