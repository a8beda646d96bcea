// Stand-in for the maker's photo picker: told when an item is closed in the strip of picked items.
package com.nd.android.sdp.common.photopicker.event;

import com.nd.android.sdp.common.photopicker.entity.Photo;

public interface OnPreviewCloseListener {
    void onClose(Photo photo);
}
