/*
 * Callback carrying either a typed success result or a failure message string.
 */
package com.nd.slp.student.qualityexam.doexam;

public interface IRequestDataListener<T> {

    public void onSucess(T t);

    public void onFail(String e);
}
