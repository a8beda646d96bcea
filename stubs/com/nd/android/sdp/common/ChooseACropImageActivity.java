// Stand-in for the maker's photo-picker SDK (com.nd.android.sdp.common): picks a picture to crop; the stand-in asks the system's
// picker for an image, and the picked image is used as it is.
package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionErrorCallBack;

public final class ChooseACropImageActivity {
    private ChooseACropImageActivity() {
    }

    public static void start(Activity activity, int requestCode, OnPhotoPermissionErrorCallBack callBack) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
        } catch (ActivityNotFoundException e) {
            callBack.onFail(false);
        }
    }
}
