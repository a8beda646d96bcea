// Stand-in for the maker's photo picker: the gallery page of a local video, played when tapped.
package com.nd.android.sdp.common.photopicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;

public class ExtendGalleryVideoViewBinder<T extends LocalGalleryVideo> extends GalleryImageViewBinder {
    public ExtendGalleryVideoViewBinder() {
        super(null);
    }

    @Override
    public View createPage(ViewGroup parent, Object item) {
        final VideoView video = new VideoView(parent.getContext());
        video.setVideoURI(((LocalGalleryVideo) item).getSourceUri());
        video.setOnClickListener(v -> video.start());
        return video;
    }
}
