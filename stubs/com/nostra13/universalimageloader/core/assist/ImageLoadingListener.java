// Stand-in for the listener of the maker's build of Universal Image Loader, which the served library (used here) names
// core.listener.ImageLoadingListener and which the maker's build also tells the progress of a load.
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    void onLoadingProgress(long current, long total);
}
