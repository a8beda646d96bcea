/*
 * Factory that asks NetDiskModule for a LocalFileUtil on every get(). The module builds a new one
 * per call, so this factory alone does not give one shared instance. A null result raises
 * NullPointerException.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.internal.Factory;

public final class NetDiskModuleLocalFileUtilFactory
  implements Factory<LocalFileUtil> {
  private final NetDiskModule module;

  public NetDiskModuleLocalFileUtilFactory(NetDiskModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LocalFileUtil> create(NetDiskModule module) {
    return new NetDiskModuleLocalFileUtilFactory(module);
  }

  @Override
  public LocalFileUtil get() {
    LocalFileUtil provided = module.provideLocalFileUtil();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
