/*
 * Base data-retrieval listener that turns any exception into a readable CmdException via
 * CmdException.parse and hands it to the subclass's onFailure; subclasses still implement the
 * success side of the listener.
 */
package com.nd.android.store.communication.callback;

import android.content.Context;

import com.nd.android.store.exception.CmdException;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

public abstract class ExceptionHandlingCallback<T> implements IDataRetrieveListener<T>{

    private Context context;

    /**
     * 构造器
     */
    public ExceptionHandlingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onException(Exception ex) {
        onFailure(CmdException.parse(context, ex));
    }

    public abstract void onFailure(Exception cmdEx);
}
