/*
 * Joins the presenter lifecycle with the selfie-task status query. Its View is the matching status
 * receiver, so neither side declares anything of its own.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

/**
 * 相册首页接口定义类
 */
public interface CloudalbumMainPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    interface View extends CloudalbumSelfiesErpHandlerView {
    }
}
