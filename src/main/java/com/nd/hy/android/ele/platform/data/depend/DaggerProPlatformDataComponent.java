/*
 * Wires PlatformDataModule's providers into a component whose only job is to fill the ClientApi
 * dependency of a PlatformServiceManager. A Builder must be given a module before build succeeds.
 * initialize then wraps each module factory in a ScopedProvider, so each value is created on first
 * request and reused for the life of this component instance. The ClientApi provider takes the
 * context, interceptor and client providers as inputs. inject hands a PlatformServiceManager to
 * the members injector, which pulls ClientApi through that chain.
 */
package com.nd.hy.android.ele.platform.data.depend;

import android.content.Context;

import com.nd.hy.android.ele.platform.data.client.ClientApi;
import com.nd.hy.android.ele.platform.data.store.PlatformServiceManager;
import com.nd.hy.android.ele.platform.data.store.PlatformServiceManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProPlatformDataComponent implements ProPlatformDataComponent {
  private Provider<Context> provideGlobalContextProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<Client> provideOkHttpClientProvider;
  private Provider<ClientApi> provideClientApiProvider;
  private MembersInjector<PlatformServiceManager> platformServiceManagerMembersInjector;

  /**
   * Private so that instances come only from Builder.build, after it has checked that a module was
   * supplied.
   */
  private DaggerProPlatformDataComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideGlobalContextProvider = ScopedProvider.create(PlatformDataModule_ProvideGlobalContextFactory.create(builder.platformDataModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(PlatformDataModule_ProvideRequestInterceptorFactory.create(builder.platformDataModule));
    this.provideOkHttpClientProvider = ScopedProvider.create(PlatformDataModule_ProvideOkHttpClientFactory.create(builder.platformDataModule));
    // The three providers assigned just above are passed in by reference here, so they must be set
    // first; moving this line earlier would hand null providers to the ClientApi factory.
    this.provideClientApiProvider = ScopedProvider.create(PlatformDataModule_ProvideClientApiFactory.create(builder.platformDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    // The no-op injector means no superclass members are filled. ClientApi comes from the scoped
    // provider, so every PlatformServiceManager injected by this one component receives the same
    // ClientApi instance.
    this.platformServiceManagerMembersInjector = PlatformServiceManager_MembersInjector.create(MembersInjectors.noOp(), provideClientApiProvider);
  }

  @Override
  public void inject(PlatformServiceManager platformServiceManager) {
    platformServiceManagerMembersInjector.injectMembers(platformServiceManager);
  }

  public static final class Builder {
    private PlatformDataModule platformDataModule;
    
    private Builder() {  
    }
    
    public ProPlatformDataComponent build() {  
      // There is no default module to fall back on, so build fails with IllegalStateException if
      // the setter below was never called.
      if (platformDataModule == null) {
        throw new IllegalStateException("platformDataModule must be set");
      }
      return new DaggerProPlatformDataComponent(this);
    }
    
    public Builder platformDataModule(PlatformDataModule platformDataModule) {  
      // Rejects null at the setter, so the failure points at the bad argument rather than
      // surfacing later in build.
      if (platformDataModule == null) {
        throw new NullPointerException("platformDataModule");
      }
      this.platformDataModule = platformDataModule;
      return this;
    }
  }
}
