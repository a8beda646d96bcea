package com.nd.android.sdp.netdisk.sdk.http;

/**
 * The netdisk's request classes.
 */
public interface NetDiskRequestConst {
}
