/*
 * Supplies the data module's global context to the dependency graph.
 */
package com.nd.hy.android.ele.platform.data.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class PlatformDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final PlatformDataModule module;

  public PlatformDataModule_ProvideGlobalContextFactory(PlatformDataModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Calls the module on every get; nothing is cached here.
    Context result = module.provideGlobalContext();
    // A null context fails at once instead of reaching an injected field.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Context> create(PlatformDataModule module) {
    return new PlatformDataModule_ProvideGlobalContextFactory(module);
  }
}
