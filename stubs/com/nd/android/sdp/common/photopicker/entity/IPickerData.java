// Stand-in for the maker's photo picker: one picked item.
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;

public interface IPickerData {
    Uri getUri();
}
