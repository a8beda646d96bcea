/*
 * Result callback for stores: loadBack receives data, onError receives a message.
 */
package com.nd.slp.student.network.datastore;

/**
 * 存储服务回调接口
 *
 */
public interface IStoreLoadBack<T> {

    void loadBack(T data);

    void onError(String msg);
}
