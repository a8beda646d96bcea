// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): what a full-screen gallery is to show.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;

import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

public final class Gallery {
    final List<GalleryData> data = new ArrayList<>();
    int position;
    private Context mContext;
    private Loader loader;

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

    /** How the pages are shown: their binders, long-press and gesture options. */
    public Gallery loader(Loader loader) {
        this.loader = loader;
        return this;
    }

    /** The view that the gallery opens from (the stand-in opens without a transition). */
    public Gallery tracker(RecyclerView from, SimpleTracker tracker) {
        return this;
    }

    /** Whether the system bars hide while the gallery shows (the stand-in keeps them). */
    public Gallery immersive(boolean immersive) {
        return this;
    }

    /** Shows the gallery over the activity it was made with, in a pager of its own. */
    public GalleryPager start() {
        return new GalleryPager((Activity) mContext, loader == null ? Loader.with(mContext) : loader, data, position);
    }
}
