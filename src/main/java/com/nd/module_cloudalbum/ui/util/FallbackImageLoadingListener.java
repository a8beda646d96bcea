/*
 * Image-loading callback that acts only on failure: when the failed URI is the one it was created
 * for and the view is an ImageView, it reloads that view with the owning subscriber's placeholder
 * URI and options. Every other callback does nothing.
 */
package com.nd.module_cloudalbum.ui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

class FallbackImageLoadingListener implements ImageUtils.ImgLoadingListener {

    final AvatarDisplaySubscriber avatarSubscriber;
    final String url;

    FallbackImageLoadingListener(AvatarDisplaySubscriber subscriber, String uri) {
        this.avatarSubscriber = subscriber;
        this.url = uri;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {

        // Comparing with the stored URL ignores failures of other loads; the placeholder load
        // passes a null listener, so its own failure starts no further fallback.
        if (url.equals(uri)) {
            if ((view != null) && (view instanceof ImageView)) {
                ImageView iv = (ImageView) view;
                ImageUtils.displayImage(iv, avatarSubscriber.placeholderUri,
                        avatarSubscriber.options, null);
            }
        }

    }

    @Override
    public void onLoadingProgress(long l, long l1) {

    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onProgressUpdate(String imageId, View view, long downloaded, long costTime) {

    }
}
