package com.nd.sdp.android.common.ui.listener;

/**
 * Told by NdWaterFallView when the list is scrolled to its end and more items may be loaded.
 */
public interface WfLoadMoreListener {
    void onLoadMore();
}
