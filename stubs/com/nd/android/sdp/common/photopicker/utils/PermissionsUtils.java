// Stand-in for the maker's photo picker: whether the device has a camera to take a picture with.
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionsUtils {
    private PermissionsUtils() {
    }

    public static boolean cameraIsCanUse(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
