/*
 * Register a listener, then request a permission list tagged with a request code.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

import java.util.List;

public interface ICheckPermission {

    void setCheckPermissionListener(ICheckPermissionListener checkPermissionListener);

    void checkEssentialPermission(List<String> permissionList, int requestCode);
}
