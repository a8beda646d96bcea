/*
 * Implements Dagger's MembersInjector for DentryActionPresenterImpl. It keeps one Provider for
 * each injected field, and injectMembers assigns the value of each provider's get() to netDiskSdk
 * and localFileUtil.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DentryActionPresenterImpl_MembersInjector implements MembersInjector<DentryActionPresenterImpl> {
  private final Provider<NetDiskSdk> sdkProvider;
  private final Provider<LocalFileUtil> localFileUtilProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * is stored and fails later, inside injectMembers.
   */
  public DentryActionPresenterImpl_MembersInjector(Provider<NetDiskSdk> sdkProvider, Provider<LocalFileUtil> localFileUtilProvider) {  
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
    assert localFileUtilProvider != null;
    this.localFileUtilProvider = localFileUtilProvider;
  }

  public static MembersInjector<DentryActionPresenterImpl> create(Provider<NetDiskSdk> sdkProvider, Provider<LocalFileUtil> localFileUtilProvider) {  
      return new DentryActionPresenterImpl_MembersInjector(sdkProvider, localFileUtilProvider);
  }

  @Override
  public void injectMembers(DentryActionPresenterImpl instance) {  
    // A null target is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.netDiskSdk = sdkProvider.get();
    instance.localFileUtil = localFileUtilProvider.get();
  }

}
