package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file;

import android.util.Pair;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import rx.Observable;

/**
 * Downloads a file message's file to this device and tells its display how the download goes.
 */
public interface IBaseItemFileManager {
    void setData(IFileMessage message, ISDPFile file);

    /** Shows the state the file is in now: downloaded, or not yet. */
    void showLayout();

    /** Whether the file is on this device, and the file it is (or will be) kept in. */
    Observable<Pair<Boolean, File>> getDiskFile();

    void download(boolean force);

    void pauseDownload();

    void destroy();
}
