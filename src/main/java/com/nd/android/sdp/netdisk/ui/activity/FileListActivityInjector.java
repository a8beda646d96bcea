/*
 * Fills a FileListActivity's injected fields through Dagger's MembersInjector. The
 * NetdiskBaseActivity injector runs first, then mPresenter receives a DentryActionPresenter taken
 * from its provider once per injectMembers call. create pairs the two collaborators into a new
 * injector.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListActivityInjector implements MembersInjector<FileListActivity> {
  private final MembersInjector<NetdiskBaseActivity> supertypeInjector;
  private final Provider<DentryActionPresenter> mPresenterProvider;

  /**
   * The asserts reject null collaborators only when Java assertions are enabled.
   */
  public FileListActivityInjector(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<DentryActionPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FileListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FileListActivity> create(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<DentryActionPresenter> mPresenterProvider) {  
    return new FileListActivityInjector(supertypeInjector, mPresenterProvider);
  }
}
