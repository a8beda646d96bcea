// Stand-in for the maker's IM edit widget: how far an upload is; its data is the tile being uploaded, which holds
// the stored file's dentry id and md5 once it is done.
package com.nd.sdp.im.editwidget.filetransmit.data;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class UploadProgress {
    private final BaseTransmittableTile mData;
    private final int mProgress;
    private final TransmitStatus mStatus;
    private final long mLastUpdateTime = System.currentTimeMillis();

    public UploadProgress(BaseTransmittableTile data, int progress, TransmitStatus status) {
        mData = data;
        mProgress = progress;
        mStatus = status;
    }

    public BaseTransmittableTile getData() {
        return mData;
    }

    public int getProgress() {
        return mProgress;
    }

    public TransmitStatus getStatus() {
        return mStatus;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }
}
