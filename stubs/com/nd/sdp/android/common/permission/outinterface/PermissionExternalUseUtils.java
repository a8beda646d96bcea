// Stand-in for the maker's permission SDK: requests runtime permissions through a headless fragment
// of the activity and reports the answer to the success or the failure callback.
package com.nd.sdp.android.common.permission.outinterface;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionExternalUseUtils {
    private static final String TAG = "PermissionExternalUseUtils";

    private PermissionExternalUseUtils() {
    }

    public static void requestPermission(Activity activity, String[] permissions, OnPermissionSuccessCallBack success,
                                         OnPermissionFailCallBack fail) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionCheckManager.getInstance().queryPermissionState(activity, permission) != PermissionState.GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            success.onSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.success = success;
        fragment.fail = fail;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /** Asks once it is attached and removes itself when the answer comes. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionSuccessCallBack success;
        OnPermissionFailCallBack fail;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            if (denied.isEmpty()) {
                success.onSuccess();
            } else if (fail != null) {
                fail.onFail(denied, PermissionState.DENIED);
            }
        }
    }
}
