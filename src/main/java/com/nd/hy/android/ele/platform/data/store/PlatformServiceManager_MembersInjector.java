/*
 * Injects PlatformServiceManager in Dagger style. injectMembers rejects a null instance, runs the
 * supertype injector first, then sets mClientApi from the provider. The provider is asked once per
 * injection, so whether instances share a ClientApi depends on how the provider is bound.
 */
package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.client.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatformServiceManager_MembersInjector implements MembersInjector<PlatformServiceManager> {
  private final MembersInjector<Enum<PlatformServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public PlatformServiceManager_MembersInjector(
      MembersInjector<Enum<PlatformServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(PlatformServiceManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own field, which matches superclass-first
    // injection order.
    supertypeInjector.injectMembers(instance);
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<PlatformServiceManager> create(
      MembersInjector<Enum<PlatformServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
    return new PlatformServiceManager_MembersInjector(supertypeInjector, mClientApiProvider);
  }
}
