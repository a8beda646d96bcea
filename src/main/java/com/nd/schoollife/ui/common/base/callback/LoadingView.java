package com.nd.schoollife.ui.common.base.callback;

/** A screen that shows a request's progress, and a reload view when the network was not reached. */
public interface LoadingView {
    void showLoading();

    void dismissLoading();

    void processReloadViewDisplay(boolean isNetWorkConnected);
}
