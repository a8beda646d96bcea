// Stand-in for the maker's photo-picker SDK (com.nd.android.sdp.common): sets up the image loading of the picker's pages.
package com.nd.android.sdp.common.photoviewpager.iml;

public enum ImageLoaderIniter {
    INSTANCE;

    private volatile boolean initialised;

    public void init() {
        initialised = true;
    }
}
