// Stand-in for the maker's permission SDK: asks the system whether a runtime permission is granted.
package com.nd.sdp.android.common.permission.outinterface;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionCheckManager {
    private static final PermissionCheckManager INSTANCE = new PermissionCheckManager();

    private PermissionCheckManager() {
    }

    public static PermissionCheckManager getInstance() {
        return INSTANCE;
    }

    public PermissionState queryPermissionState(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.GRANTED : PermissionState.DENIED;
    }
}
