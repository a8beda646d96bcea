/*
 * Observable base view model that holds its view and names the binding variable id under which it
 * is set.
 */
package com.nd.slp.exam.teacher.databinding;

import androidx.databinding.BaseObservable;

/**
 * 基础的viewmodel
 */

public abstract class BaseViewModel<V> extends BaseObservable {
    /**
     * 持有的view控制
     */
    protected V mView;


    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    protected abstract int getVariableId();
}
