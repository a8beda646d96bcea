/*
 * Declares a presenter that refreshes and deletes TransmitDentry items, reporting a loading
 * status, the current list and errors through TransmitView.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

import java.util.List;

public interface TransmitPresenter extends BasePresenter2 {
    interface TransmitView {
        void setLoadingStatus(int status);
        void setTransmitDentries(List<TransmitDentry> dentries);
        void error(Throwable e);
    }

    void refreshList();
    void delete(TransmitDentry dentry);
}
