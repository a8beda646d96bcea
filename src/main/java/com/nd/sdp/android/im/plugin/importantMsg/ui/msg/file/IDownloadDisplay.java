package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

/**
 * The view of a file message: how it shows each state of its file's download.
 */
public interface IDownloadDisplay {
    void showDownloadPrepareLayout();

    void showDownloadingLayout(long downBytes, long totalBytes, float speed);

    void showDownloadFailLayout();

    void showDownloadSuccessLayout(File file);

    void showDownloadPauseLayout(IDownloadInfo downloadInfo);
}
