/*
 * View side that receives the selfie task status result, on top of the shared BaseView members.
 */
package com.nd.module_cloudalbum.ui.presenter.selfies_erp;

import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

/**
 * 接收自拍任务状态
 */
public interface CloudalbumSelfiesErpHandlerView extends BaseView {
    void getErpSelfiesSuccess(ResultGetTaskStatus taskStatus);
}
