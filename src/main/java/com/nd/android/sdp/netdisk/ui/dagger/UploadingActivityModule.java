/*
 * Supplies the transfer presenter for UploadingActivity: each request creates a new
 * TransmitListPresenterImpl around the stored activity, exposed as TransmitPresenter.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.TransmitListPresenterImpl;
import com.nd.android.sdp.netdisk.ui.activity.UploadingActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class UploadingActivityModule {
    private final UploadingActivity activity;
    public UploadingActivityModule(UploadingActivity uploadingActivity) {
        activity = uploadingActivity;
    }

    @Provides
    public TransmitPresenter provideUploadingPresenter() {
        return new TransmitListPresenterImpl(activity);
    }
}
