// Stand-in for the maker's photo-picker SDK (com.nd.android.sdp.common): sets up the image loading of the picker's
// pages, Universal Image Loader with its default configuration.
package com.nd.android.sdp.common.photoviewpager.iml;

import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public enum ImageLoaderIniter {
    INSTANCE;

    public void init() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppContextUtils.getContext()));
        }
    }
}
