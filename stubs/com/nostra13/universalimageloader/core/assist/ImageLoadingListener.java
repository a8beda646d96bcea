// Stand-in for the image loader listener of the maker's build of Universal Image Loader, which some callers name
// (core.assist, with progress); the served library's listener (core.listener) carries it, so the served loader takes it.
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    void onLoadingProgress(long current, long total);
}
