// Stands in for the maker's star module (com.nd.sdp.star.starmodule.util.ImageLoaderUtils): pictures shown through the
// content-service image loader (Universal Image Loader).
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.widget.ImageView;

import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageLoaderUtils {
    private static final ImageLoaderUtils INSTANCE = new ImageLoaderUtils();

    private ImageLoaderUtils() {
    }

    public static ImageLoaderUtils getInstance(Context context) {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        CsImageLoader.getInstance().displayImage(url, view, options);
    }


    public void displayImage(String url, ImageView view, DisplayImageOptions options,
                             com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        CsImageLoader.getInstance().displayImage(url, view, options, listener);
    }

    public void displayImage(String url, ImageView view,
                             com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        CsImageLoader.getInstance().displayImage(url, view, listener);
    }
}
