package com.nd.android.sdp.netdisk.ui.dagger;

public enum DaggerInstance {
    INSTANCE;

    /**
     * Built once, when the enum is first used; every caller shares this single component.
     */
    private final NetdiskComponent mNetdiskCmp = NetdiskComponentFactory.builder().build();

    public NetdiskComponent getNetdiskCmp() {
        return mNetdiskCmp;
    }
}
