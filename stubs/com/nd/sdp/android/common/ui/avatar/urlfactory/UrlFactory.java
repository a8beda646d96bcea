// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the address of the avatar of an id at a size.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public interface UrlFactory {
    String getUrl(String id, int size);

    /** The factory's own name. */
    default String getId() {
        return getClass().getName();
    }
}
