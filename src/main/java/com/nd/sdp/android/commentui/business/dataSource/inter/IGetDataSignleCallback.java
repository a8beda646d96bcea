/*
 * Delivers one loaded value, whether it came from cache, and any request exception.
 */
package com.nd.sdp.android.commentui.business.dataSource.inter;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * 单一数据回调：数据、是否缓存数据、请求异常
 */
public interface IGetDataSignleCallback<T> {

    void getDataCallback(T data, boolean isCacheData, DaoException exception);
}
