/*
 * Supplies the data module's HTTP client to the dependency graph.
 */
package com.nd.hy.android.ele.platform.data.depend;

import retrofit.client.Client;

import dagger.internal.Factory;

public final class PlatformDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final PlatformDataModule module;

  public PlatformDataModule_ProvideOkHttpClientFactory(PlatformDataModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    // Calls the module on every get; nothing is cached here.
    Client result = module.provideOkHttpClient();
    // A null client fails here at once rather than being injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Client> create(PlatformDataModule module) {
    return new PlatformDataModule_ProvideOkHttpClientFactory(module);
  }
}
