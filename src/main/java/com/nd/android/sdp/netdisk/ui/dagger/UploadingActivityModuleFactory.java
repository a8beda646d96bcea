/*
 * Factory over UploadingActivityModule. Each get() requests a new TransmitPresenter and throws
 * NullPointerException instead of returning null. The constructor's assert checks the module only
 * when assertions are enabled.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;

import dagger.internal.Factory;

public final class UploadingActivityModuleFactory
  implements Factory<TransmitPresenter> {
  private final UploadingActivityModule module;

  public UploadingActivityModuleFactory(UploadingActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<TransmitPresenter> create(UploadingActivityModule module) {
    return new UploadingActivityModuleFactory(module);
  }

  @Override
  public TransmitPresenter get() {
    TransmitPresenter provided = module.provideUploadingPresenter();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
