// Stand-in for the maker's photo viewer SDK: the caller's view that an item opens from.
package com.nd.android.sdp.common.photoviewpager;

import android.widget.ImageView;

public interface Callback {
    ImageView getPreviewView(String url);
}
