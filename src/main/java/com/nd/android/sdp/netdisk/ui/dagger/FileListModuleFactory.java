/*
 * Factory over FileListModule that calls provideFileListPresenter on each get(), so two calls give
 * two presenters; it throws NullPointerException if the module returns null.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter;

import dagger.internal.Factory;

public final class FileListModuleFactory implements Factory<DentryActionPresenter> {
    private final FileListModule module;

    public FileListModuleFactory(FileListModule fileListModule) {
        // Skipped unless assertions are enabled, so a null module is caught only when get()
        // dereferences it.
        assert fileListModule != null;
        module = fileListModule;
    }

    public static Factory<DentryActionPresenter> create(FileListModule fileListModule) {
        return new FileListModuleFactory(fileListModule);
    }

    @Override
    public DentryActionPresenter get() {
        DentryActionPresenter provided = module.provideFileListPresenter();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
