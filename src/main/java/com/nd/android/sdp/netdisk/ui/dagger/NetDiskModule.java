/*
 * Provides app-wide objects: the application context, the SDK and its download/upload helper, a
 * local file helper and the current user id. Each is scoped @Singleton, so a component creates or
 * reads it once and reuses it.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class NetDiskModule {

    @Provides
    @Singleton
    @Named("application_context")
    public Context provideApplicationContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Provides
    @Singleton
    public DownloadUploadUtil provideDownloadUploadUtil() {
        return NetDiskSdk.INSTANCE.getDownloadUploadUtil();
    }

    @Provides
    @Singleton
    public LocalFileUtil provideLocalFileUtil() {
        return new LocalFileUtil();
    }

    @Provides
    @Singleton
    public NetDiskSdk provideNetDiskSdk() {
        return NetDiskSdk.INSTANCE;
    }

    @Provides
    @Singleton
    public long provideCurrentUid() {
        return ImUtil.getCurrentUid();
    }
}
