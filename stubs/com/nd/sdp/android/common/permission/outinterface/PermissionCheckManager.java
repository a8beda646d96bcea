// Stands in for the maker's permission SDK (com.nd.sdp.android.common.permission): asks Android for runtime permissions
// through a headless fragment of the calling activity and tells the callback what the user granted.
package com.nd.sdp.android.common.permission.outinterface;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionCheckManager {
    private static final PermissionCheckManager INSTANCE = new PermissionCheckManager();
    private static final int REQUEST_CODE = 0x5a1;

    public static PermissionCheckManager getInstance() {
        return INSTANCE;
    }

    public PermissionState queryPermissionState(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.GRANTED : PermissionState.DENIED;
    }

    public void requestNdPermissionCheck(Activity activity, String[] permissions, IPermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (queryPermissionState(activity, permission) != PermissionState.GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callBack != null) {
                callBack.onSuccess(Arrays.asList(permissions), true);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.all = permissions;
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "nd_permission_request").commitAllowingStateLoss();
    }

    /** Asks for the permissions once it is attached, and hands the answer on. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] all;
        IPermissionCheckCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            List<String> granted = new ArrayList<>(Arrays.asList(all));
            List<String> failed = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    failed.add(asked[i]);
                    granted.remove(asked[i]);
                }
            }
            if (callBack != null) {
                if (asked.length == 0) {
                    callBack.onCancel(true);
                } else if (failed.isEmpty()) {
                    callBack.onSuccess(granted, true);
                } else {
                    callBack.onFail(failed, !shouldShowRequestPermissionRationale(failed.get(0)),
                            PermissionErrorCode.PERMISSION_DENIED, "denied: " + failed);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
