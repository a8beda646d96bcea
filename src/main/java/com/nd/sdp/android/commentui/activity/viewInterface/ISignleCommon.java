/*
 * A view for single-value loads: it gets the data or an error, then onFinish.
 */
package com.nd.sdp.android.commentui.activity.viewInterface;

/**
 * 单一型数据的页面：接收数据、出错与结束
 */
public interface ISignleCommon<T> {

    void onSetSignleData(T signleData);

    void onError(Throwable error);

    void onFinish();
}
