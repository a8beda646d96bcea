/*
 * Supplies the action presenter for FileListActivity: on every request, the activity given at
 * construction goes to a new FileListPresenterImpl, exposed as DentryActionPresenter.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class FileListModule {
    private final FileListActivity activity;
    public FileListModule(FileListActivity fileListActivity) {
        activity = fileListActivity;
    }

    @Provides
    public com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter provideFileListPresenter() {
        return new FileListPresenterImpl(activity);
    }
}
