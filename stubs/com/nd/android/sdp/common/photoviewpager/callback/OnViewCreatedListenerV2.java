// Stand-in for the maker's photo viewer SDK: told when the viewer's view is made, with a layer over the picture for
// the caller's own views.
package com.nd.android.sdp.common.photoviewpager.callback;

import android.widget.RelativeLayout;

public interface OnViewCreatedListenerV2 {
    void onViewCreated(RelativeLayout rootView);
}
