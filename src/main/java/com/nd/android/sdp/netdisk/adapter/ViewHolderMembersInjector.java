/*
 * Dagger member injector for NetDiskAdapter: it first runs the injector for RecyclerBaseAdapter's
 * members, then fills the adapter's downloadUtil from the provider.
 */
package com.nd.android.sdp.netdisk.adapter;

import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewHolderMembersInjector implements MembersInjector<NetDiskAdapter> {
    private final MembersInjector<RecyclerBaseAdapter> supertypeInjector;

    private final Provider<DownloadUploadUtil> downloadUtilProvider;

    public ViewHolderMembersInjector(
            MembersInjector<RecyclerBaseAdapter> supertypeInjector,
            Provider<DownloadUploadUtil> downloadUtilProvider) {
        // These null checks run only when Java assertions are enabled; otherwise null arguments
        // are stored as given.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert downloadUtilProvider != null;
        this.downloadUtilProvider = downloadUtilProvider;
    }

    public static MembersInjector<NetDiskAdapter> create(
            MembersInjector<RecyclerBaseAdapter> supertypeInjector,
            Provider<DownloadUploadUtil> downloadUtilProvider) {
        return new ViewHolderMembersInjector(supertypeInjector, downloadUtilProvider);
    }

    @Override
    public void injectMembers(NetDiskAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before this class's own field.
        supertypeInjector.injectMembers(instance);
        // The provider's get() is called again on each injection.
        instance.downloadUtil = downloadUtilProvider.get();
    }
}
