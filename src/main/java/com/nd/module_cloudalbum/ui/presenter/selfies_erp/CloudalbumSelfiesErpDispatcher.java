/*
 * Request side for the selfie task status query.
 */
package com.nd.module_cloudalbum.ui.presenter.selfies_erp;

/**
 * 查询自拍任务状态
 */
public interface CloudalbumSelfiesErpDispatcher {
    void getErpSelfiesStatus();
}
