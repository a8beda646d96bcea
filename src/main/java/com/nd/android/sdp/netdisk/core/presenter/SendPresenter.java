/*
 * Declares sending the checked entries. SendPresenterImpl pulls them from getCheckedDentry,
 * brackets the work with pending and clearPending, and hands the result to onResultHandled as an
 * Intent, or calls toastMessage when none is checked.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import android.content.Intent;

import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import java.util.ArrayList;

public interface SendPresenter extends BasePresenter2 {
    interface SendView {
        void pending();
        void clearPending();
        void onResultHandled(Intent intent);
        void toastMessage(int message);
        ArrayList<NetDiskDentry> getCheckedDentry();
    }

    void sendSelectedDentries(LocalFileUtil localFileUtil, boolean noRuin);
}
