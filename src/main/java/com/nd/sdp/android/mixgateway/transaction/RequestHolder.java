/*
 * Collects one transaction's aliased requests in insertion order and generates aliases for
 * requests added without one.
 */
package com.nd.sdp.android.mixgateway.transaction;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单次请求的事务保持对象
 *
 */
public class RequestHolder {

    private LinkedList<Pair<String, RequestX>> mRequests;
    /**
     * This counter is shared by all holders, so each holder gets a distinct number starting at 1.
     * The sub counter then numbers that holder's requests, giving aliases such as T3-1 and T3-2.
     */
    private static AtomicInteger mKeyGenerator = new AtomicInteger(1);
    private int mKey;
    private AtomicInteger mSubKeyGenerator;

    public RequestHolder() {
        mRequests = new LinkedList<>();
        mKey = mKeyGenerator.getAndIncrement();
        mSubKeyGenerator = new AtomicInteger(1);
    }

    public void add(RequestX requestX) {
        final String key = generateKey();
        requestX.setAlias(key);
        add(key, requestX);
    }

    public void add(String alias, RequestX requestX) {
        mRequests.add(new Pair<>(alias, requestX));
    }

    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<Pair<String, RequestX>> get() {
        return mRequests;
    }

    private String generateKey() {
        return "T" + mKey + "-" + mSubKeyGenerator.getAndIncrement();
    }
}
