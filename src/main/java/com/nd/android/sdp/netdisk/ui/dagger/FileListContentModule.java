/*
 * Supplies the browsing presenter for a FileListContent view, building a new FileListPresenter
 * from the view and the view mode given at construction on each request.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenter;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;

import dagger.Module;
import dagger.Provides;

@Module
public class FileListContentModule {
    private final FileListContent content;

    public FileListContentModule(FileListContent fileListContent, int viewMode) {
        content = fileListContent;
        this.viewMode = viewMode;
    }

    /**
     * Set only by the constructor and passed unchanged to each presenter.
     */
    private int viewMode;

    @Provides
    public com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter provideFileListContentPresenter() {
        return new FileListPresenter(content, viewMode);
    }
}
