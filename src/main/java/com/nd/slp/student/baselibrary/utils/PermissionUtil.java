package com.nd.slp.student.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;

public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    /**
     *  StoragePermission
     * <p>
     *     This test only for Android 6.0 , if not then we consider the SDCard is accessible <br/>
     *     The permission is requested automatically when it is missing
     * </p>
     */
    public static boolean isStoragePermissionGranted(Activity act) {
        // The Activity overload asks for the permission when it is missing. The Fragment overload
        // only checks.
        return isStoragePermissionGranted(act, true);
    }

    public static boolean isStoragePermissionGranted(Fragment frag) {
        // The fragment must be attached, since getActivity() is used directly.
        return isStoragePermissionGranted(frag.getActivity(), false);
    }

    public static boolean isStoragePermissionGranted(Activity act, boolean autoRequestPermission) {
        boolean result;
        // Below API 23 the permission is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (act.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "StoragePermission is granted");
                result = true;
            } else {
                Log.v(TAG, "StoragePermission is revoked");
                if (autoRequestPermission) {
                    // Request code 1. The user's answer arrives later in the activity's
                    // onRequestPermissionsResult, and this call returns false either way.
                    ActivityCompat.requestPermissions(act, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
                }
                result = false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "StoragePermission is granted");
            result = true;
        }
        return result;
    }

}
