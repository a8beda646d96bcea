/*
 * Receives an image URI from an Rx stream and shows it in the stored ImageView with the stored
 * options; if that load fails, FallbackImageLoadingListener shows placeholderUri in its place.
 */
package com.nd.module_cloudalbum.ui.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import rx.Subscriber;

final class AvatarDisplaySubscriber extends Subscriber<String> {

    final ImageView view;
    final DisplayImageOptions options;
    final String placeholderUri;

    AvatarDisplaySubscriber(ImageView iv, DisplayImageOptions options, String defaultUri) {
        this.view = iv;
        this.options = options;
        this.placeholderUri = defaultUri;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable throwable) {

    }

    @Override
    public void onNext(final String uri) {
        // Each emitted URI gets its own listener holding that URI, so the fallback reacts only to
        // a failure of this exact load.
        ImageUtils.displayImage(AvatarDisplaySubscriber.this.view,
                uri, AvatarDisplaySubscriber.this.options, new FallbackImageLoadingListener(
                        this, uri));
    }
}
