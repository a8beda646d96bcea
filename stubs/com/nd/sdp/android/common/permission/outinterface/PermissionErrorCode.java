// Stands in for the maker's permission SDK (com.nd.sdp.android.common.permission): why a request failed.
package com.nd.sdp.android.common.permission.outinterface;

public enum PermissionErrorCode {
    PERMISSION_DENIED
}
