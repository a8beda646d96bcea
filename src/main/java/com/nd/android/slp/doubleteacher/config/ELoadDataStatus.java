/*
 * States of a data load: initial, loading, failed, empty or successful.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 *
 * 加载数据状态
 */
public enum ELoadDataStatus {

    status_init,
    status_loading,
    status_failed,
    status_nodata,
    status_success

}
