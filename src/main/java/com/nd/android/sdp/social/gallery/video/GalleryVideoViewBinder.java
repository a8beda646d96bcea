/*
 * Connects SocialGalleryVideo items to GalleryVideoHolder pages: it inflates the page, binds the
 * video to the holder, and finishes the holder's player when the page is recycled.
 */
package com.nd.android.sdp.social.gallery.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.android.sdp.social.gallery.R;
import com.nd.android.sdp.social.gallery.bean.SocialGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * Gallery video 的数据绑定
 */
public class GalleryVideoViewBinder implements GalleryViewBinder<SocialGalleryVideo, GalleryVideoHolder> {

    @Override
    public GalleryVideoHolder onCreateViewHolder(ViewGroup parent) {
        // A null root means the parent's layout params are not applied. The parent is still passed
        // to the holder so it can detect a ViewPager.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_video,null);
        return new GalleryVideoHolder(itemView, parent);
    }

    @Override
    public void onBindViewHolder(GalleryVideoHolder holder, SocialGalleryVideo data) {
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(GalleryVideoHolder holder) {
    	// This finishes any player on the recycled holder, so a rebind starts with the thumbnail
    	// shown.
    	holder.destroy();
    }
}
