/*
 * Single-method callback through which a caller asks its owner to refresh.
 */
package com.nd.schoollife.ui.post.callback;

public interface RefreshCallback {
    public void refresh();
}
