// Stand-in for the maker's photo picker: told when an item of the grid is tapped, with its grid position.
package com.nd.android.sdp.common.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View view, int position, boolean showCamera);
}
