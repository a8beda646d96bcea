/*
 * Shared base that gives each presenter interface above an onDestroy teardown call.
 */
package com.nd.android.sdp.netdisk.core.presenter.base;

public interface BasePresenter2 {
    void onDestroy();
}
