/*
 * Controls one transfer and reports on it. start, pause, stop and reset drive it, updateTransmit
 * feeds in sizes and speed, and the TransmitListener set on it hears exceptions, completion,
 * progress and state changes.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

/**
 * One running transfer.
 */
public interface ITransmitter {
    /** Hears one transfer; type is the transmitter's getTransmitType. */
    interface TransmitListener {
        void onException(int type, TransmitDentry transmitDentry, Throwable e);

        void onTransmitCompleted(int type, TransmitDentry transmitDentry, NetDiskDentry dentry);

        void onTransmitProgress(int type, TransmitDentry transmitDentry, long process, long total);

        void onTransmitStateChange(int type, TransmitDentry transmitDentry, int oldState, int curState);
    }

    boolean start();

    boolean pause();

    boolean stop();

    void reset();

    String getTaskId();

    /** 0 download, 1 upload. */
    int getTransmitType();

    TransmitDentry getTransmitDentry();

    void setTransmitListener(TransmitListener transmitListener);

    /**
     * Takes the transferred size, the total size and a float speed.
     */
    void updateTransmit(long transmitSize, long totalSize, float speed);
}
