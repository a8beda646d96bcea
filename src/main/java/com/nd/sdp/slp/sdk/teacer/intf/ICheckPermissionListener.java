/*
 * Callbacks for a granted, cancelled or denied request, each given its request code.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

public interface ICheckPermissionListener {
    void onPermissionGranted(int requestCode);

    void onPermissionRequestCancel(int requestCode);

    void onPermissionDenied(int requestCode);
}
