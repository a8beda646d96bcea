/*
 * Forwards a long click with a fixed source id to the shared Listener and returns its boolean, so
 * the listener decides whether the press is consumed.
 */
package com.nd.slp.student.exam.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
