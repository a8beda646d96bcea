// Stand-in for the maker's IM module: the chat's picture loader (Universal Image Loader).
package com.nd.module_im.im.widget;

import android.widget.ImageView;

import com.nd.module_im.IMGlobalVariable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ChatImageLoader {
    private ChatImageLoader() {
    }

    public static synchronized ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(IMGlobalVariable.getContext()));
        }
        return loader;
    }

    public static void displayImage(ImageView view, String url, DisplayImageOptions options) {
        getImageLoader().displayImage(url, view, options);
    }
}
