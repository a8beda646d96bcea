// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): shows a picture page, with the views an
// external binder puts over it.
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryImageViewBinder {
    private final IExtViewBinder extBinder;

    protected GalleryImageViewBinder(IExtViewBinder extBinder) {
        this.extBinder = extBinder;
    }

    public static GalleryImageViewBinder ext(IExtViewBinder extBinder) {
        return new GalleryImageViewBinder(extBinder);
    }

    /** The page of an item: its picture, and the external views over it. */
    public View createPage(ViewGroup parent, Object item) {
        FrameLayout page = new FrameLayout(parent.getContext());
        ImageView image = new ImageView(parent.getContext());
        page.addView(image);
        if (item instanceof GalleryImage && ((GalleryImage) item).getSourceUri() != null) {
            ImageLoader.getInstance().displayImage(((GalleryImage) item).getSourceUri().toString(), image);
        }
        if (extBinder != null) {
            ExtViewHolder holder = extBinder.onCreateExternalViewHolder(page);
            extBinder.onBindExternalViewHolder(holder, item);
            page.addView(holder.itemView);
        }
        return page;
    }
}
