/*
 * Sets DownloadUploadUtil.mNetDiskSdk from a Provider and rejects a null target.
 */
package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadUploadUtil_MembersInjector implements MembersInjector<DownloadUploadUtil>
{
    private final Provider<NetDiskSdk> mNetDiskSdkProvider;

    public DownloadUploadUtil_MembersInjector(Provider<NetDiskSdk> mNetDiskSdkProvider)
    {
        this.mNetDiskSdkProvider = mNetDiskSdkProvider;
    }

    @Override
    public void injectMembers(DownloadUploadUtil instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Overwrites the NetDiskSdk.INSTANCE default. The constructor has already run login with
        // that default, so seeding and observer registration used it, not this provided instance.
        instance.mNetDiskSdk = this.mNetDiskSdkProvider.get();
    }

    public static MembersInjector<DownloadUploadUtil> create(Provider<NetDiskSdk> mNetDiskSdkProvider)
    {
        return new DownloadUploadUtil_MembersInjector(mNetDiskSdkProvider);
    }
}
