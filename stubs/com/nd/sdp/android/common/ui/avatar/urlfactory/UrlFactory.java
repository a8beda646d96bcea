// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): the address of the avatar of an id at a size,
// made by a factory of its own id.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public interface UrlFactory {
    String getUrl(String id, int size);

    default String getId() {
        return getClass().getName();
    }
}
