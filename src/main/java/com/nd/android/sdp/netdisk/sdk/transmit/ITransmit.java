package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

import java.util.List;

/**
 * The netdisk's transfers: downloads and uploads that run, are kept in the database, and are told to
 * the observers.
 */
public interface ITransmit {
    void addTransmitObserver(ITransmitObserver observer);

    void removeTransmitObserver(ITransmitObserver observer);

    boolean isAddedObserver(ITransmitObserver observer);

    /** type: 0 download, 1 upload; state: the transfers' state. */
    List<TransmitDentry> getTransmitList(int type, int state);

    /** Downloads dentry of the given source type into localPath on behalf of the user authority. */
    TransmitDentry download(NetDiskDentry dentry, String localPath, String authority, int sourceType);

    TransmitDentry upload(long parentId, String localPath, String authority, boolean keepFileName);

    boolean pause(TransmitDentry transmitDentry);

    boolean stop(TransmitDentry transmitDentry);

    boolean delete(TransmitDentry transmitDentry, boolean bothDel);

    void login();

    void logout();
}
