/*
 * Request command tied to a weakly held context. Its execute runs executeRequest and converts any
 * exception through CmdException.parse using that context.
 */
package com.nd.android.store.async;

import android.content.Context;

import com.nd.android.store.exception.CmdException;
import com.nd.smartcan.frame.command.RequestCommand;

import java.lang.ref.WeakReference;

public abstract class ContextCommand <T> extends RequestCommand<T> {
    private WeakReference<Context> contextRef;

    /**
     * @param context Activity或Fragment
     */
    public ContextCommand(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final T execute() throws Exception {
        try {
            return executeRequest();
        } catch (Exception e) {
            // If the context has already been collected, there is none to hand to parse. A
            // CmdException with a fixed message and null other arguments is thrown instead, and
            // the original exception is discarded.
            if (getContext() == null) {
                throw new CmdException("Activity或Fragment已经被销毁", null, null, null);
            } else {
                throw CmdException.parse(getContext(), e);
            }
        }
    }

    private Context getContext() {
        return contextRef.get();
    }

    public abstract T executeRequest()
            throws Exception;
}
