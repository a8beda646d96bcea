// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): told how a load goes.
package com.nostra13.universalimageloader.core.assist;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingProgress(long current, long total);
}
