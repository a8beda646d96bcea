/*
 * Keeps one request collection per thread. begin starts a fresh holder on the calling thread,
 * addRequest records into it, and getRequests reads it back.
 */
package com.nd.sdp.android.mixgateway.transaction;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

import java.util.LinkedList;

public class TransactionManager {

    static ThreadLocal<RequestHolder> mThreadLocal = new ThreadLocal<>();//NOSONAR

    private TransactionManager() {

    }

    public static void begin() {
        // Any earlier holder on this thread is discarded, so requests added before this call are
        // not carried over.
        mThreadLocal.remove();
        mThreadLocal.set(new RequestHolder());
    }

    public static boolean isTransaction() {
        return mThreadLocal.get() != null;
    }

    public static void addRequest(RequestX requestX) {
        addRequest(null, requestX);
    }

    public static void addRequest(String alias, RequestX requestX) {
        RequestHolder requestHolder = mThreadLocal.get();
        // Outside a transaction the request is ignored. A null alias makes the holder generate one
        // and write it onto the request.
        if (requestHolder != null) {
            if (alias != null) {
                requestHolder.add(alias, requestX);
            } else {
                requestHolder.add(requestX);
            }
        }
    }

    public static LinkedList<Pair<String, RequestX>> getRequests() {
        RequestHolder requestHolder = mThreadLocal.get();
        if (requestHolder != null) {
            return requestHolder.get();
        }
        // Null means begin was not called on this thread.
        return null;
    }


}
