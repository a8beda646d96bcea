// Stand-in for the maker's e-learning common widgets: checks runtime permissions through the permission SDK
// and reports to the success or the failure callback.
package com.nd.hy.ele.common.widget.util;

import android.app.Activity;

import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;

public final class CommonPermissionUtil {
    private CommonPermissionUtil() {
    }

    public static void check(Activity activity, String[] permissions, OnPermissionSuccessCallBack success,
                             OnPermissionFailCallBack fail) {
        PermissionExternalUseUtils.requestPermission(activity, permissions, success, fail);
    }
}
