// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): makes and fills the views a page shows
// over its picture.
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.ViewGroup;

public interface IExtViewBinder {
    void onBindExternalViewHolder(ExtViewHolder holder, Object data);

    ExtViewHolder onCreateExternalViewHolder(ViewGroup parent);
}
