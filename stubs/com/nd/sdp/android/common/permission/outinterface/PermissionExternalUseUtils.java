// Stand-in for the maker's permission SDK: requests runtime permissions through PermissionCheckManager and reports
// the answer to the success or the failure callback.
package com.nd.sdp.android.common.permission.outinterface;

import android.app.Activity;

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;

import java.util.Arrays;
import java.util.List;

public final class PermissionExternalUseUtils {
    private PermissionExternalUseUtils() {
    }

    public static void requestPermission(Activity activity, final String[] permissions, final OnPermissionSuccessCallBack success,
                                         final OnPermissionFailCallBack fail) {
        PermissionCheckManager.getInstance().requestNdPermissionCheck(activity, permissions, new IPermissionCheckCallBack() {
            @Override
            public void onSuccess(List<String> grantedPermissions, boolean allGranted) {
                success.onSuccess();
            }

            @Override
            public void onFail(List<String> failedPermissions, boolean showGoAppSetting, PermissionErrorCode code, String message) {
                fail.onFail(failedPermissions, PermissionState.DENIED);
            }

            @Override
            public void onCancel(boolean cancel) {
                fail.onFail(Arrays.asList(permissions), PermissionState.DENIED);
            }

            @Override
            public void onDisable(List<String> disabledPermissions) {
                fail.onFail(disabledPermissions, PermissionState.DISABLE);
            }
        });
    }

    /** One permission. */
    public static void requestPermission(Activity activity, String permission, OnPermissionSuccessCallBack success,
                                         OnPermissionFailCallBack fail) {
        requestPermission(activity, new String[]{permission}, success, fail);
    }
}
