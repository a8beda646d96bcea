/*
 * Factory that returns the SDK instance from NetDiskModule on each get(). If NetDiskSdk.INSTANCE
 * is null, it fails here with NullPointerException instead of handing out a null dependency.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.internal.Factory;

public final class NetDiskModuleNetDiskSdkFactory implements Factory<NetDiskSdk> {
  private final NetDiskModule module;

  public NetDiskModuleNetDiskSdkFactory(NetDiskModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<NetDiskSdk> create(NetDiskModule module) {
    return new NetDiskModuleNetDiskSdkFactory(module);
  }

  @Override
  public NetDiskSdk get() {
    NetDiskSdk provided = module.provideNetDiskSdk();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
