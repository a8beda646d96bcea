/*
 * Wraps DirectoryListModule as a Factory. Each get() asks the module for a new presenter and turns
 * a null result into a NullPointerException, so callers can rely on a non-null
 * DentryListPresenter.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;

import dagger.internal.Factory;

public final class DirectoryListModuleFactory implements Factory<DentryListPresenter> {
    private final DirectoryListModule module;

    public DirectoryListModuleFactory(DirectoryListModule directoryListModule) {
        // Checked only when Java assertions are enabled; otherwise a null module fails later, in
        // get().
        assert directoryListModule != null;
        module = directoryListModule;
    }

    public static Factory<DentryListPresenter> create(DirectoryListModule directoryListModule) {
        return new DirectoryListModuleFactory(directoryListModule);
    }

    @Override
    public DentryListPresenter get() {
        DentryListPresenter provided = module.provideDirectoryPresenter();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
