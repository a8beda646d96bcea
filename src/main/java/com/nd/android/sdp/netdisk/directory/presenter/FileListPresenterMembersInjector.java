/*
 * Assigns FileListPresenter's package-private netDiskSdk field from a Dagger Provider; create
 * builds an instance and injectMembers performs the assignment.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListPresenterMembersInjector implements MembersInjector<FileListPresenter> {
  private final Provider<NetDiskSdk> netDiskSdkProvider;

  public FileListPresenterMembersInjector(Provider<NetDiskSdk> netDiskSdkProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert netDiskSdkProvider != null;
    this.netDiskSdkProvider = netDiskSdkProvider;
  }

  public static MembersInjector<FileListPresenter> create(Provider<NetDiskSdk> netDiskSdkProvider) {  
      return new FileListPresenterMembersInjector(netDiskSdkProvider);
  }

  @Override
  public void injectMembers(FileListPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether presenters share one NetDiskSdk depends
    // on the provider's scope.
    instance.netDiskSdk = netDiskSdkProvider.get();
  }

}
