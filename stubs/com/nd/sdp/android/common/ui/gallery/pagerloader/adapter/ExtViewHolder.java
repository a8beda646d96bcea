// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): the views a page shows over its picture.
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;

public class ExtViewHolder {
    public final View itemView;

    public ExtViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
