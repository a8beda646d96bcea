// Stand-in for the maker's photo picker: the address an item is shown from (its media store address from Android 10 on).
package com.nd.android.sdp.common.photopicker;

import android.content.Context;
import android.os.Build;

import com.nd.android.sdp.common.photopicker.entity.Photo;

public enum Scheme {
    FILE;

    public String wrapApi29(Context context, Photo photo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? photo.getUri().toString() : "file://" + photo.getPath();
    }
}
