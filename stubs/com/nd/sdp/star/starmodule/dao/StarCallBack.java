// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.dao): the result of a StarRequest, on the main thread.
package com.nd.sdp.star.starmodule.dao;

public abstract class StarCallBack<T> {
    public abstract void onSuccess(T result);

    /** A failure that the caller does not handle is logged. */
    public void onFail(Exception e) {
        android.util.Log.w("StarCallBack", e);
    }

    /** The exception to report: the failure's own cause when it only wraps one. */
    public Exception parseException(Exception e) {
        if (e != null && e.getMessage() == null && e.getCause() instanceof Exception) {
            return (Exception) e.getCause();
        }
        return e;
    }
}
