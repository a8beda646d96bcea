// Stand-in for the maker's URL factory: the content-service address of a stored picture (by dentry id or path), at a
// size or as the original.
package com.nd.sdp.android.common.urlfactory.image.csclient;

import com.nd.smartcan.content.base.CsBaseManager;

public final class ClientImageUrl {
    private final String mServiceName;
    private final boolean mOriginal;
    private String mDentryId;
    private String mPath;
    private int mSize;

    private ClientImageUrl(String serviceName, boolean original) {
        mServiceName = serviceName;
        mOriginal = original;
    }

    public static ClientImageUrl downUrl(String serviceName) {
        return new ClientImageUrl(serviceName, false);
    }

    public static ClientImageUrl downOriginUrl(String serviceName) {
        return new ClientImageUrl(serviceName, true);
    }

    public ClientImageUrl dentryId(String dentryId) {
        mDentryId = dentryId;
        return this;
    }

    public ClientImageUrl path(String path) {
        mPath = path;
        return this;
    }

    public ClientImageUrl size(int size) {
        mSize = size;
        return this;
    }

    public String url() {
        String base = CsBaseManager.baseUrl();
        String url = mDentryId != null ? base + "dentries/" + mDentryId
                : base + "paths" + (mPath.startsWith("/") ? mPath : "/" + mPath);
        url += "?serviceName=" + mServiceName;
        return mOriginal || mSize <= 0 ? url : url + "&size=" + mSize;
    }
}
