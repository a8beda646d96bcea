package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

/**
 * Hears the transfers of ITransmit; taskType is 0 for a download and 1 for an upload.
 */
public interface ITransmitObserver {
    void onException(int taskType, TransmitDentry dentry, Throwable e);

    void onTransmitCompleted(int taskType, TransmitDentry dentry, NetDiskDentry newDentry);

    void onTransmitProgress(int taskType, TransmitDentry dentry, long currentSize, long totalSize);

    void onTransmitStateChange(int taskType, TransmitDentry dentry, int oldState, int state);
}
