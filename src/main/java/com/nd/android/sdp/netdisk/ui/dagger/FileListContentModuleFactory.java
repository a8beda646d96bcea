/*
 * Adapts FileListContentModule to a Factory of DentryBrowsePresenter. get() does no caching, so
 * every call yields the new presenter the module builds, and a null result becomes a
 * NullPointerException instead of being returned.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter;

import dagger.internal.Factory;

public final class FileListContentModuleFactory implements Factory<DentryBrowsePresenter> {
    private final FileListContentModule module;

    public FileListContentModuleFactory(FileListContentModule fileListContentModule) {
        // Evaluated only when assertions are enabled at run time.
        assert fileListContentModule != null;
        module = fileListContentModule;
    }

    public static Factory<DentryBrowsePresenter> create(FileListContentModule fileListContentModule) {
        return new FileListContentModuleFactory(fileListContentModule);
    }

    @Override
    public DentryBrowsePresenter get() {
        DentryBrowsePresenter provided = module.provideFileListContentPresenter();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
