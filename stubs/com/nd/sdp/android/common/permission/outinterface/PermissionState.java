// Stands in for the maker's permission SDK (com.nd.sdp.android.common.permission): the state of a permission.
package com.nd.sdp.android.common.permission.outinterface;

public enum PermissionState {
    GRANTED,
    DENIED,
    DISABLE
}
