// Stand-in for the maker's IM edit widget: a download manager's state as a transfer state.
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * Maps download states to transfer statuses; any state not listed gives WAITING.
 */
public final class DataConverter {
    private DataConverter() {
    }

    public static TransmitStatus convertStatus(IDownloadInfo info) {
        switch (info.getState()) {
            case DOWNLOADING:
                return TransmitStatus.RUNNING;
            case FINISHED:
                return TransmitStatus.SUCCESS;
            case ERROR:
                return TransmitStatus.FAIL;
            case PAUSING:
                return TransmitStatus.STOP;
            default:
                return TransmitStatus.WAITING;
        }
    }
}
