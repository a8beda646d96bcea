package com.nd.android.slp.student.partner.constant;

/**
 * 加载数据的状态
 */
public enum ELoadDataStatus {
	/**
	 * Declaration order sets ordinal(), which makes status_init zero.
	 */
	status_init, //初始状态
	status_loading, //加载中
	status_failed, //加载失败
    status_nodata, //无数据
    status_success //加载成功
}
