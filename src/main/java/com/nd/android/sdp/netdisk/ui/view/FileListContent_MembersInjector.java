/*
 * Fills the two injected fields of a FileListContent for Dagger. It first runs the FrameLayout
 * supertype injector, then takes a value from each provider and assigns the presenter before the
 * SDK. A null instance is rejected with a NullPointerException before any provider is called.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.widget.FrameLayout;

import com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListContent_MembersInjector implements MembersInjector<FileListContent> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<DentryBrowsePresenter> mPresenterProvider;
  private final Provider<NetDiskSdk> mNetDiskSdkProvider;

  public FileListContent_MembersInjector(MembersInjector<FrameLayout> supertypeInjector, Provider<DentryBrowsePresenter> mPresenterProvider, Provider<NetDiskSdk> mNetDiskSdkProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mNetDiskSdkProvider = mNetDiskSdkProvider;
  }

  @Override
  public void injectMembers(FileListContent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether two views share a presenter depends on how
    // the providers are scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mNetDiskSdk = mNetDiskSdkProvider.get();
  }

  public static MembersInjector<FileListContent> create(MembersInjector<FrameLayout> supertypeInjector, Provider<DentryBrowsePresenter> mPresenterProvider, Provider<NetDiskSdk> mNetDiskSdkProvider) {
    return new FileListContent_MembersInjector(supertypeInjector, mPresenterProvider, mNetDiskSdkProvider);
  }
}
