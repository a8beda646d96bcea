/*
 * Receives the merged exam data, the completion signal or an error from the combined requests.
 */
package com.nd.slp.student.exam.network;

/**
 * 组合请求回调
 */

public interface CombineRequestListener {
    void onCompleted();

    void onError(Throwable e);

    void onNext(CombineResponseBean response);
}
