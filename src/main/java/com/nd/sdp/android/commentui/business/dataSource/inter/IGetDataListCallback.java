/*
 * Delivers a loaded list, whether it came from cache, the total count, and any request exception.
 */
package com.nd.sdp.android.commentui.business.dataSource.inter;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 列表数据回调：数据、是否缓存数据、总数、请求异常
 */
public interface IGetDataListCallback<T> {

    void getDataCallback(List<T> list, boolean isCacheData, int count, DaoException exception);
}
