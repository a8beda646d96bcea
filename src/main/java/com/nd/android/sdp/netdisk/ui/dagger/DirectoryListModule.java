/*
 * Supplies the presenter for the directory list screen: it keeps the activity it was built with
 * and gives it to a new DirectoryListPresenter, exposed as DentryListPresenter, each time one is
 * requested.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DirectoryListModule {
    private final DirectoryListActivity activity;

    public DirectoryListModule(DirectoryListActivity directoryListActivity) {
        activity = directoryListActivity;
    }

    @Provides
    public DentryListPresenter provideDirectoryPresenter() {
        return new DirectoryListPresenter(activity);
    }
}
