/*
 * Callback pair for async requests: onSucess carries the result, onFail a reason.
 */
package com.nd.slp.student.qom.doexam;

public interface IRequestDataListener<T> {
    void onSucess(T data);
    void onFail(String reason);
}
