/*
 * Callback pair: loadBack receives one loaded item of type T, and onError receives an error
 * message string.
 */
package com.nd.sdp.slp.datastore;

public interface IStoreLoadBack<T> {
    void loadBack(T item);
    void onError(String erro);
}
