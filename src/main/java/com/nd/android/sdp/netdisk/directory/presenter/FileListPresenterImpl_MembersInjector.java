/*
 * Dagger members injector for FileListPresenterImpl: create builds it from three providers, and
 * injectMembers takes a value from each provider and writes it into the presenter's appContext,
 * netDiskSdk and localFileUtil fields.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * FileListPresenterImpl injects members.
 */

public final class FileListPresenterImpl_MembersInjector implements MembersInjector<FileListPresenterImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<NetDiskSdk> netDiskSdkProvider;
    private final Provider<LocalFileUtil> localFileUtilProvider;

    public FileListPresenterImpl_MembersInjector(Provider<Context> providerContext,
                                                 Provider<NetDiskSdk> providerNetDiskSdk,
                                                 Provider<LocalFileUtil> providerLocalFileUtil) {
        // These asserts run only when assertions are enabled; otherwise a null provider goes
        // unnoticed until injectMembers calls get on it.
        assert providerContext != null;
        this.contextProvider = providerContext;
        assert providerNetDiskSdk != null;
        this.netDiskSdkProvider = providerNetDiskSdk;
        assert providerLocalFileUtil != null;
        this.localFileUtilProvider = providerLocalFileUtil;
    }

    public static MembersInjector<FileListPresenterImpl> create(Provider<Context> providerContext,
                                                                Provider<NetDiskSdk> providerNetDiskSdk, Provider<LocalFileUtil> providerLocalFileUtil) {
        return new FileListPresenterImpl_MembersInjector(providerContext, providerNetDiskSdk, providerLocalFileUtil);
    }

    @Override
    public void injectMembers(FileListPresenterImpl instance) {
        // A null target is rejected with an explicit message before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per injection, so whether instances are shared depends on each
        // provider's scope.
        instance.appContext = contextProvider.get();
        instance.netDiskSdk = netDiskSdkProvider.get();
        instance.localFileUtil = localFileUtilProvider.get();
    }
}
