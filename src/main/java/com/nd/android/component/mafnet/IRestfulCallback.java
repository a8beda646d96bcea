/*
 * Receives either a request's result or its status code, server error code and message.
 */
package com.nd.android.component.mafnet;

/**
 * 代理接口回调对象
 * 通过将具体业务逻辑交由代理来做，重写该接口进行统一调用
 *
 * @param <T>
 */
public interface IRestfulCallback<T> {
    public void onSuccess(T result);

    public void onFailure(int errCode, String errorType, String errMessage);
}
