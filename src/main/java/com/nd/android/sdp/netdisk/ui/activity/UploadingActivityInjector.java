/*
 * Fills an UploadingActivity's injected fields through Dagger's MembersInjector. The
 * NetdiskBaseTranslucentActivity injector runs first, then netDiskSdk and presenter are taken from
 * their providers, with one get call each per injection. create builds an injector from the three
 * collaborators.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseTranslucentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadingActivityInjector implements MembersInjector<UploadingActivity> {
  private final MembersInjector<NetdiskBaseTranslucentActivity> supertypeInjector;
  private final Provider<NetDiskSdk> netDiskSdkProvider;
  private final Provider<TransmitPresenter> presenterProvider;

  /**
   * Each assert checks that a collaborator is non-null, but only when Java assertions are enabled;
   * otherwise a null provider fails later, inside injectMembers.
   */
  public UploadingActivityInjector(MembersInjector<NetdiskBaseTranslucentActivity> supertypeInjector, Provider<NetDiskSdk> netDiskSdkProvider, Provider<TransmitPresenter> presenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert netDiskSdkProvider != null;
    this.netDiskSdkProvider = netDiskSdkProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UploadingActivity instance) {  
    // A null target throws NullPointerException before any field is filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the SDK and presenter are assigned.
    supertypeInjector.injectMembers(instance);
    instance.netDiskSdk = netDiskSdkProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UploadingActivity> create(MembersInjector<NetdiskBaseTranslucentActivity> supertypeInjector, Provider<NetDiskSdk> netDiskSdkProvider, Provider<TransmitPresenter> presenterProvider) {  
    return new UploadingActivityInjector(supertypeInjector, netDiskSdkProvider, presenterProvider);
  }
}
