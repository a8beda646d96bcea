/*
 * Factory that exposes the current user id as a boxed Long. Each get() reads the id again through
 * provideCurrentUid, and the primitive result is autoboxed before the null check.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import dagger.internal.Factory;

public final class NetDiskModuleUidFactory implements Factory<Long> {
  private final NetDiskModule module;

  public NetDiskModuleUidFactory(NetDiskModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(NetDiskModule module) {
    return new NetDiskModuleUidFactory(module);
  }

  @Override
  public Long get() {
    Long provided = module.provideCurrentUid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
