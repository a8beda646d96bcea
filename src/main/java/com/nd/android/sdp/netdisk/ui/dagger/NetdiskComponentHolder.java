/*
 * Enum singleton holding one NetDiskComponent, built with the default module when INSTANCE is
 * initialised.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

public enum NetdiskComponentHolder {
    INSTANCE;

    private final NetDiskComponent mNetdiskCmp;

    NetdiskComponentHolder() {
        mNetdiskCmp = NetdiskComponentImpl.newBuilder().build();
    }

    public NetDiskComponent getNetdiskCmp() {
        return mNetdiskCmp;
    }
}
