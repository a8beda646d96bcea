// Stand-in for the maker's IM edit widget: a tile view that shows a download.
package com.nd.sdp.im.editwidget.tilePlatter.tileView;

public interface ITileViewDownloadProgress {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadCompleted();

    void onDownloadError(Throwable e);
}
