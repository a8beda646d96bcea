/*
 * Holds one process-wide flag for WebP support: it starts false, is read without locking and is
 * written through a synchronized setter.
 */
package com.nd.android.sdp.netdisk.sdk.constants;

/**
 * 记录网盘的全局参数
 */
public final class NetdiskGlobalParam {

    private static boolean sWebpEnable = false;

    private NetdiskGlobalParam() {
    }

    public static boolean isWebpEnable() {
        return sWebpEnable;
    }

    public static synchronized void setWebpEnable(final boolean webpEnable) {
        NetdiskGlobalParam.sWebpEnable = webpEnable;
    }
}
