/*
 * Receives list results from a presenter, with refresh and cache flags, plus the end of each load
 * and any errors.
 */
package com.nd.sdp.android.commentui.activity.viewInterface;

import java.util.List;

/**
 * 列表页面：接收列表数据、加载结束与出错
 */
public interface ICommentList<T> {

    void onSetCommentInfoList(List<T> list, boolean isRefresh, boolean isCacheData);

    void onOpFinish(boolean isRefresh);

    void onError(Throwable error, boolean isRefresh);
}
