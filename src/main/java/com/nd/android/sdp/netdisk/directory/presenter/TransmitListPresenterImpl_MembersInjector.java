/*
 * Implements Dagger's MembersInjector for TransmitListPresenterImpl, setting its package-private
 * netDiskSdk field from the stored Provider each time injectMembers is called.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransmitListPresenterImpl_MembersInjector implements MembersInjector<TransmitListPresenterImpl> {
  private final Provider<NetDiskSdk> sdkProvider;

  public TransmitListPresenterImpl_MembersInjector(Provider<NetDiskSdk> sdkProvider) {  
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
  }

  public static MembersInjector<TransmitListPresenterImpl> create(Provider<NetDiskSdk> sdkProvider) {  
      return new TransmitListPresenterImpl_MembersInjector(sdkProvider);
  }

  @Override
  public void injectMembers(TransmitListPresenterImpl instance) {  
    // A null target is rejected with a NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.netDiskSdk = sdkProvider.get();
  }

}
