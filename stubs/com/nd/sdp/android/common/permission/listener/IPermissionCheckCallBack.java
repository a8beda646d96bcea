// Stands in for the maker's permission SDK (com.nd.sdp.android.common.permission): the answer to a permission request.
package com.nd.sdp.android.common.permission.listener;

import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;

import java.util.List;

public interface IPermissionCheckCallBack {
    void onSuccess(List<String> grantedPermissions, boolean allGranted);

    void onFail(List<String> failedPermissions, boolean showGoAppSetting, PermissionErrorCode code, String message);

    void onCancel(boolean cancel);

    void onDisable(List<String> disabledPermissions);
}
