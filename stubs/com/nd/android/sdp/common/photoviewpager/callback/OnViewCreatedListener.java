// Stand-in for the maker's photo viewer SDK: told when the viewer's view is made.
package com.nd.android.sdp.common.photoviewpager.callback;

import android.view.View;

public interface OnViewCreatedListener {
    void onViewCreated(View view);
}
