/*
 * Supplies the data module's request interceptor to the dependency graph.
 */
package com.nd.hy.android.ele.platform.data.depend;

import retrofit.RequestInterceptor;

import dagger.internal.Factory;

public final class PlatformDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final PlatformDataModule module;

  public PlatformDataModule_ProvideRequestInterceptorFactory(PlatformDataModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // Calls the module on every get; nothing is cached here.
    RequestInterceptor result = module.provideRequestInterceptor();
    // A null interceptor fails here at once rather than being injected into a consumer.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RequestInterceptor> create(PlatformDataModule module) {
    return new PlatformDataModule_ProvideRequestInterceptorFactory(module);
  }
}
