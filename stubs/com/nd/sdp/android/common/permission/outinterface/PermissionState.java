// Stand-in for the maker's permission SDK: the state of one runtime permission.
package com.nd.sdp.android.common.permission.outinterface;

public enum PermissionState {
    GRANTED,
    DENIED
}
