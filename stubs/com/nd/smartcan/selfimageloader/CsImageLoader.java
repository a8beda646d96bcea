// Stand-in for the maker's content-service image loader (com.nd.smartcan.selfimageloader): Universal Image Loader, which
// it builds on, set up with its default configuration on first use.
package com.nd.smartcan.selfimageloader;

import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class CsImageLoader extends ImageLoader {
    private static final CsImageLoader INSTANCE = new CsImageLoader();

    public static synchronized CsImageLoader getInstance() {
        if (!INSTANCE.isInited()) {
            INSTANCE.init(ImageLoaderConfiguration.createDefault(AppContextUtils.getContext()));
        }
        return INSTANCE;
    }
}
