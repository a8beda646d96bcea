package com.nd.sdp.slp.datastore;

/**
 * 数据获取回调函数
 * @param <T>数据返回类型
 */
public interface Callback<T> {
    /**
     * 调用成功处理
     * @param t
     */
    void onSuccess(T t);

    /**
     * 调用失败处理
     * @param throwable
     */
    void onError(String throwable);
}
