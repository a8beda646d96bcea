// Stand-in for the maker's URL factory: the content-service address of a stored picture of the default service.
package com.nd.sdp.android.common.urlfactory.image;

import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;

public final class ImageUrlFactory {
    private ImageUrlFactory() {
    }

    public static ClientImageUrl downUrl() {
        return ClientImageUrl.downUrl("");
    }

    public static ClientImageUrl downOriginUrl() {
        return ClientImageUrl.downOriginUrl("");
    }

    /** The address the picture is read from (the stand-in content service has no redirecting address). */
    public static ClientImageUrl realUrl() {
        return ClientImageUrl.downUrl("");
    }
}
