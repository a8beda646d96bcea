/*
 * Fills a DirectoryListActivity's injected fields through Dagger's MembersInjector. The
 * NetdiskBaseActivity injector runs first, then mPresenter receives a DentryListPresenter taken
 * from its provider once per injectMembers call. create pairs the two collaborators into a new
 * injector.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryListActivityInjector implements MembersInjector<DirectoryListActivity> {
  private final MembersInjector<NetdiskBaseActivity> supertypeInjector;
  private final Provider<DentryListPresenter> mPresenterProvider;

  /**
   * The asserts reject null collaborators only when Java assertions are enabled.
   */
  public DirectoryListActivityInjector(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<DentryListPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DirectoryListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DirectoryListActivity> create(MembersInjector<NetdiskBaseActivity> supertypeInjector, Provider<DentryListPresenter> mPresenterProvider) {  
    return new DirectoryListActivityInjector(supertypeInjector, mPresenterProvider);
  }
}
