package com.nd.android.sdp.netdisk.sdk.common.util;

/**
 * The netdisk's access to its two services.
 */
public interface NetDiskDaoManagerConfig {
}
