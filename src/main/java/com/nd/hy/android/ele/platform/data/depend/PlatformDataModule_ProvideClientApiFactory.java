/*
 * Adapts PlatformDataModule.provideClientApi to Dagger's Factory interface. On every get it pulls
 * the context, interceptor and client from their providers and calls the module with them. The
 * factory itself keeps nothing between calls; the single shared ClientApi comes from the
 * ScopedProvider the component wraps around it.
 */
package com.nd.hy.android.ele.platform.data.depend;

import android.content.Context;

import com.nd.hy.android.ele.platform.data.client.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class PlatformDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final PlatformDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public PlatformDataModule_ProvideClientApiFactory(PlatformDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {  
    // The three dependencies are fetched in the order context, interceptor, client on each call.
    // Because the component passes scoped providers, repeated calls receive the same instances.
    ClientApi result = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null from the module is turned into a NullPointerException with an explanatory message.
    // The failure therefore shows at creation time rather than later inside the injected object.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClientApi> create(PlatformDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new PlatformDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
