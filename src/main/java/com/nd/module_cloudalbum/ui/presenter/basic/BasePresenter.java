/*
 * Lifecycle hook that screens call when they go away, as CloudalbumOrgActivity does in onDestroy.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

/**
 * Presenter 基类接口
 */
public interface BasePresenter {
    void onDestroy();
}
