/*
 * A Dagger members injector for the upload row holder. It runs the supertype injector first, then
 * sets netDiskSdk from the provider. Each injection calls get() on the provider, so whether
 * holders share one SDK depends on that provider's scope.
 */
package com.nd.android.sdp.netdisk.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadingViewHolder_MembersInjector
        implements MembersInjector<UploadingAdapter.UploadingViewHolder> {
    private final MembersInjector<RecyclerView.ViewHolder> membersInjector;
    private final Provider<NetDiskSdk> netDiskSdkProvider;

    public UploadingViewHolder_MembersInjector(
            MembersInjector<RecyclerView.ViewHolder> membersInjector,
            Provider<NetDiskSdk> netDiskSdkProvider) {
        // These asserts run only with assertions enabled. Otherwise a null argument is accepted
        // here and only fails when injectMembers uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert netDiskSdkProvider != null;
        this.netDiskSdkProvider = netDiskSdkProvider;
    }

    public static MembersInjector<UploadingAdapter.UploadingViewHolder> create(
            MembersInjector<RecyclerView.ViewHolder> membersInjector,
            Provider<NetDiskSdk> netDiskSdkProvider) {
        return new UploadingViewHolder_MembersInjector(membersInjector, netDiskSdkProvider);
    }

    @Override
    public void injectMembers(UploadingAdapter.UploadingViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(instance);
        instance.netDiskSdk = netDiskSdkProvider.get();
    }
}
