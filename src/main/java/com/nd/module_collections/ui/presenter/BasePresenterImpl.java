package com.nd.module_collections.ui.presenter;

/**
 * 所有 Presenter 的共同约定：界面销毁时释放请求
 */
public interface BasePresenterImpl {
    void onDestroy();
}
