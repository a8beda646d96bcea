package com.nd.sdp.slp.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtil {
    private final static String TAG = "PermissionUtil";
    
    /**
     * @deprecated
     * @param activity
     * @return
     */
    @Deprecated
    public static boolean isStoragePermissionGranted(Activity activity) {
        // Passes true, so a missing grant also starts a permission request.
        return isStoragePermissionGranted(activity,true);
    }
    
    /**
     * @deprecated
     * @param fragment
     * @return
     */
    @Deprecated
    public static boolean isStoragePermissionGranted(Fragment fragment) {
        // Passes false, so this overload only checks and never starts a request.
        return isStoragePermissionGranted(fragment.getActivity(),false);
    }

    /**
     * @deprecated
     * @param activity
     * @param justCheck 为true时，未授权则发起权限请求
     * @return
     */
    @Deprecated
    public static boolean isStoragePermissionGranted(Activity activity, boolean justCheck) {

        if (Build.VERSION.SDK_INT >= 23) {
            // checkSelfPermission on Activity exists only from API 23, which is why the SDK check
            // comes first.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                android.util.Log.v(TAG, "StoragePermission is granted");
                return true;
            } else {

                android.util.Log.v(TAG, "StoragePermission is revoked");
                if (justCheck) {
                    // Uses request code 1. The answer arrives later in the activity's
                    // onRequestPermissionsResult, while this method returns false at once.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            android.util.Log.v(TAG, "StoragePermission is granted");
            return true;
        }
    }

    /**
     * 检测存储权限通用方法
     * 用法如下：
     * <p> PermissionUtil.isStoragePermissionGranted(this, new NdPermissions.Consumer() {
     *       @Override
     *       public void accept() {
     *          //存储模块权限授权通过开始做什么业务：
     *       }
     *   }, new NdPermissions.Consumer() {
     *       @Override
     *       public void accept() {
     *           //存储权限授权失败业务：
     *       }
     *   }); </p>
     * @param activity
     * @param grantedConsumer 授权同意调用方法
     * @param deniedConsumer 拒绝授权后调用方法
     */
    public static void isStoragePermissionGranted(Activity activity, NdPermissions.Consumer grantedConsumer, NdPermissions.Consumer deniedConsumer) {
        // The outcome arrives only through grantedConsumer or deniedConsumer. Nothing is returned.
        NdPermissions.request(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                grantedConsumer,
                deniedConsumer);
    }
}
