// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): how a picture is scaled to its view.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    EXACTLY_STRETCHED
}
