// Stand-in for the maker's IM edit widget: runs the downloads of token-fetched files.
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;

import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;

public enum CSFileTransferManager {
    INSTANCE;

    public Observable<DownloadProgress> getDownloadObservable(TokenDownloadable downloadable, Context context) {
        return downloadable.getDownloadObservable(context);
    }
}
