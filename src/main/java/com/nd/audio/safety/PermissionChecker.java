/*
 * Reports whether every requested permission is granted and, when some is not, starts a request
 * without waiting for its outcome. An Activity context asks directly, and any other context
 * launches EmptyActivity to ask on its behalf.
 */
package com.nd.audio.safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

/**
 * 权限检测
 */

public class PermissionChecker {

    /**
     * 检查是否有所有权限
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // A null or empty list counts as fully granted.
        if (permissions == null || permissions.length <= 0) {
            return true;
        }

        for (String permission : permissions) {
            // Stops at the first permission whose state is anything but GRANTED.
            if (PermissionCheckManager.getInstance().queryPermissionState(context, permission)
                    != PermissionState.GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean requestPermissionsIfNeeded(Context context, String[] permissions) {
        if (permissions == null || permissions.length <= 0) {
            return true;
        }
        if (hasAllPermissions(context, permissions)) {
            // 有全部权限直接处理
            return true;
        }
        if (context instanceof Activity) {
            PermissionCheckManager.getInstance().requestNdPermissionCheck((Activity) context, permissions, null);
        } else {
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("permissions", permissions);
            // A context that is not an Activity can only start an activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // False means a request was just started, not that it was denied, so the caller has to try
        // again later.
        return false;
    }
}
