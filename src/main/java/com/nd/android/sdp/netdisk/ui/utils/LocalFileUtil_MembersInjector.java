/*
 * Dagger members injector for LocalFileUtil: it holds providers for the application context and
 * the user id and, on each injectMembers call, takes a value from each provider and writes it into
 * the instance's package-visible fields.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalFileUtil_MembersInjector implements MembersInjector<LocalFileUtil> {
  private final Provider<Context> mContextProvider;

  private final Provider<Long> mUidProvider;

  public LocalFileUtil_MembersInjector(
      Provider<Context> mContextProvider, Provider<Long> mUidProvider) {

    this.mContextProvider = mContextProvider;
    this.mUidProvider = mUidProvider;
  }

  public static MembersInjector<LocalFileUtil> create(
      Provider<Context> mContextProvider, Provider<Long> mUidProvider) {
    return new LocalFileUtil_MembersInjector(mContextProvider, mUidProvider);
  }

  @Override
  public void injectMembers(LocalFileUtil instance) {
    // Rejects null up front instead of failing on the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
    instance.mUid = mUidProvider.get();
  }
}
