/*
 * Dagger Factory that asks a NetDiskModule for the application Context on every get() call, so
 * nothing is cached here. A null result becomes a NullPointerException, so callers never receive
 * null. create is a static shortcut for the constructor.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Asks the module for the application context on each get().
 */
public final class NetDiskModuleApplicationContextFactory implements Factory<Context> {
  private final NetDiskModule module;

  public NetDiskModuleApplicationContextFactory(NetDiskModule module) {
    // The assert is checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(NetDiskModule module) {
    return new NetDiskModuleApplicationContextFactory(module);
  }

  @Override
  public Context get() {
    Context provided = module.provideApplicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
