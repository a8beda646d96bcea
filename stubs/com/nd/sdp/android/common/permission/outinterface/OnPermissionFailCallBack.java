// Stand-in for the maker's permission SDK: told which requested permissions were refused.
package com.nd.sdp.android.common.permission.outinterface;

import java.util.List;

public interface OnPermissionFailCallBack {
    void onFail(List<String> permissions, PermissionState state);
}
