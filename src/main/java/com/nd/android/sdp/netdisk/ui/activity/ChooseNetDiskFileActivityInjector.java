/*
 * Fills a ChooseNetDiskFileActivity's injected fields through Dagger's MembersInjector. The
 * NetdiskBaseActivity injector runs first, then a LocalFileUtil from the provider is stored in
 * mLocalFileUtil. create pairs the two collaborators into a new injector.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseNetDiskFileActivityInjector implements MembersInjector<ChooseNetDiskFileActivity> {
  private final MembersInjector<NetdiskBaseActivity> supertypeInjector;
  private final Provider<LocalFileUtil> mLocalFileUtilProvider;

  /**
   * Each assert checks that a collaborator is non-null, but only when Java assertions are enabled;
   * otherwise a null provider fails later, inside injectMembers.
   */
  public ChooseNetDiskFileActivityInjector(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<LocalFileUtil> mLocalFileUtilProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLocalFileUtilProvider != null;
    this.mLocalFileUtilProvider = mLocalFileUtilProvider;
  }

  @Override
  public void injectMembers(ChooseNetDiskFileActivity instance) {  
    // A null target throws NullPointerException before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mLocalFileUtil = mLocalFileUtilProvider.get();
  }

  public static MembersInjector<ChooseNetDiskFileActivity> create(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<LocalFileUtil> mLocalFileUtilProvider) {  
    return new ChooseNetDiskFileActivityInjector(supertypeInjector, mLocalFileUtilProvider);
  }
}
