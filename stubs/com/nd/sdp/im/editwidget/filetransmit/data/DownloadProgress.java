// Stand-in for the maker's IM edit widget: how far a download is.
package com.nd.sdp.im.editwidget.filetransmit.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * Mutable progress record: status starts as WAITING, and the other fields stay at zero or null
 * until set.
 */
public class DownloadProgress {
    private int mProgress;
    private long mDownloaded;
    private long mTotal;
    private String mFinalPath;
    private TransmitStatus mStatus = TransmitStatus.WAITING;

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public long getDownloaded() {
        return mDownloaded;
    }

    public void setDownloaded(long downloaded) {
        mDownloaded = downloaded;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public String getFinalPath() {
        return mFinalPath;
    }

    public void setFinalPath(String finalPath) {
        mFinalPath = finalPath;
    }

    public TransmitStatus getTransmitStatus() {
        return mStatus;
    }

    public void setTransmitStatus(TransmitStatus status) {
        mStatus = status;
    }
}
