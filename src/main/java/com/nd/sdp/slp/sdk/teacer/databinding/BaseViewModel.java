/*
 * Observable base that keeps its view and names the layout variable id under which it is bound.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel<V> extends BaseObservable{
    protected V mView;
    public void attachView(V view){
        this.mView = view;
    }

    public V getView(){
        return mView;
    }

    protected abstract int getVariableId();

}
