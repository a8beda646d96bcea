// Stand-in for the maker's photo picker: one picked item.
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;

public interface IPickerData {
    Uri getUri();

    /** The picked file's path. */
    default String getPath() {
        return getUri().getPath();
    }
}
