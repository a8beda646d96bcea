/*
 * Builds one NetDiskComponent when the enum constant is initialized and hands that same instance
 * to every caller.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

public enum DaggerInstance {
    INSTANCE;

    private final NetDiskComponent mNetdiskCmp = NetdiskComponentImpl.newBuilder().build();

    public NetDiskComponent getNetdiskCmp() {
        return mNetdiskCmp;
    }
}
