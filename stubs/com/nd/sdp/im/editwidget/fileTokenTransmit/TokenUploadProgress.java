// Stand-in for the maker's IM edit widget: the progress of an upload under a token.
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TokenUploadProgress extends UploadProgress {
    public TokenUploadProgress(BaseTransmittableTile data, int progress, TransmitStatus status) {
        super(data, progress, status);
    }
}
