/*
 * Factory that gets the download/upload helper from NetDiskModule on every get() and throws
 * NullPointerException if the module yields null. It holds no copy itself, so whether calls share
 * one helper depends on what the SDK returns.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;

import dagger.internal.Factory;

public final class NetDiskModuleDownloadUploadUtilFactory
  implements Factory<DownloadUploadUtil> {
  private final NetDiskModule module;

  public NetDiskModuleDownloadUploadUtilFactory(NetDiskModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<DownloadUploadUtil> create(NetDiskModule module) {
    return new NetDiskModuleDownloadUploadUtilFactory(module);
  }

  @Override
  public DownloadUploadUtil get() {
    DownloadUploadUtil provided = module.provideDownloadUploadUtil();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
