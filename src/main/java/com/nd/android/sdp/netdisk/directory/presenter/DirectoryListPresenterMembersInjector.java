/*
 * Dagger members injector that sets DirectoryListPresenter's package-private sdk field by calling
 * sdkProvider.get() on each injection.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryListPresenterMembersInjector implements MembersInjector<DirectoryListPresenter> {
  private final Provider<NetDiskSdk> sdkProvider;

  public DirectoryListPresenterMembersInjector(Provider<NetDiskSdk> sdkProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
  }

  public static MembersInjector<DirectoryListPresenter> create(Provider<NetDiskSdk> sdkProvider) {
      return new DirectoryListPresenterMembersInjector(sdkProvider);
  }

  @Override
  public void injectMembers(DirectoryListPresenter instance) {
    if (instance == null) {
      // A null instance fails with a NullPointerException before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sdk = sdkProvider.get();
  }

}
