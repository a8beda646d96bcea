// Stand-in for the maker's content-service image loader (com.nd.smartcan.selfimageloader): it loads content-service
// pictures as the image loader it builds on does.
package com.nd.smartcan.selfimageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class CsImageLoader extends ImageLoader {
    private static final CsImageLoader INSTANCE = new CsImageLoader();

    public static CsImageLoader getInstance() {
        return INSTANCE;
    }
}
