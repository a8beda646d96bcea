/*
 * Lets callers without an Activity run a permission request. onCreate copies the string array
 * extra "permissions" into a field, and onStart hands that list to the permission check manager.
 * Every callback outcome (success, failure, disabled or cancel) finishes the activity.
 */
package com.nd.audio.safety;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;

import java.util.List;

public class EmptyActivity extends Activity {

    String[] permissions = null;

    protected void requestPermission() {

        PermissionCheckManager.getInstance().requestNdPermissionCheck(this, permissions, new IPermissionCheckCallBack() {
            @Override
            public void onSuccess(List<String> grantedPermissions, boolean doesAllPermissionsGranted) {
                finish();
            }

            @Override
            public void onFail(List<String> failedPermissions, boolean showGoAppSetting, PermissionErrorCode code,
                               String message) {
                finish();
            }

            @Override
            public void onDisable(List<String> shouldBeGrantedPermissions) {
                finish();
            }

            @Override
            public void onCancel(boolean checkAgain) {
                finish();
            }
        });
        // The field is cleared right after the request is issued, so a later onStart passes null
        // instead of asking for the same list again.
        permissions = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PermissionChecker stores the list under this same key.
        permissions = getIntent().getStringArrayExtra("permissions");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 检测权限
        requestPermission();
    }
}
