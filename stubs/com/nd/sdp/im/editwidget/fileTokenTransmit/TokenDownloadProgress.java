// Stand-in for the maker's IM edit widget: the progress of a download under a token, with what is downloaded.
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

public class TokenDownloadProgress extends DownloadProgress {
    private TokenDownloadable mData;

    public TokenDownloadable getData() {
        return mData;
    }

    public void setData(TokenDownloadable data) {
        mData = data;
    }
}
