package com.nd.sdp.android.ndvote.base;

/**
 * A screen's presenter; onDestroy drops the view it reports to.
 */
public interface IPresenter {
    void onDestroy();
}
