// Stand-in for the maker's avatar UI library: makes the address of an avatar at a size, under its own id.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public interface UrlFactory {
    String getUrl(String id, int fileSize);

    String getId();
}
