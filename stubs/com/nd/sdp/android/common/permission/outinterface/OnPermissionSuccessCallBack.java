// Stand-in for the maker's permission SDK: told when every requested permission is granted.
package com.nd.sdp.android.common.permission.outinterface;

public interface OnPermissionSuccessCallBack {
    void onSuccess();
}
