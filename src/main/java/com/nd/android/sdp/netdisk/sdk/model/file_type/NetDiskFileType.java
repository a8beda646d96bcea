package com.nd.android.sdp.netdisk.sdk.model.file_type;

/**
 * The netdisk's result objects, as read from the server's JSON.
 */
public interface NetDiskFileType {
}
