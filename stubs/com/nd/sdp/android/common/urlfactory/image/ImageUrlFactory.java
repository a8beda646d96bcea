// Stand-in for the maker's image URL factory: builds the content-service address of an image, from a dentry id
// (CsManager) or upon an address already made, with an optional thumbnail size.
package com.nd.sdp.android.common.urlfactory.image;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.content.CsManager;

public final class ImageUrlFactory {
    private final String baseUrl;
    private String dentryId;
    private int size;

    private ImageUrlFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Builds upon an existing image address; an empty one is refused. */
    public static ImageUrlFactory appendUpon(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("image url is empty");
        }
        return new ImageUrlFactory(url);
    }

    public static ImageUrlFactory downUrl() {
        return new ImageUrlFactory(null);
    }

    public static ImageUrlFactory downOriginUrl() {
        return new ImageUrlFactory(null);
    }

    public static ImageUrlFactory realUrl() {
        return new ImageUrlFactory(null);
    }

    public ImageUrlFactory dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public ImageUrlFactory size(int size) {
        this.size = size;
        return this;
    }

    /** The image in its own format (no conversion is asked for). */
    public ImageUrlFactory ext() {
        return this;
    }

    public String url() {
        if (baseUrl == null) {
            if (TextUtils.isEmpty(dentryId)) {
                throw new IllegalArgumentException("dentry id is empty");
            }
            return CsManager.getDownCsUrlByRangeDen(dentryId, size);
        }
        if (size <= 0) {
            return baseUrl;
        }
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("size", String.valueOf(size)).build().toString();
    }
}
