// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): why a load failed.
package com.nostra13.universalimageloader.core.assist;

public class FailReason {
    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
