// Stand-in for the maker's IM edit widget: a file to fetch from the content service under a token.
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.token;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;

public interface TokenDownloadable {
    String getDownloadUrl();

    String getMD5();

    String getStoreFolder();

    String getStoreName();

    long getSize();

    Observable<CSSession> getDownloadSessionObservable();

    Observable<DownloadProgress> getDownloadObservable(Context context);

    void pause(Context context);
}
