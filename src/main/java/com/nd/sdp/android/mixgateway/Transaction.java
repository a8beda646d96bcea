/*
 * Collects the requests queued through TransactionManager after construction and sends them as one
 * gateway batch. Each added request is run by subscribing to it, and the key of the last queued
 * entry is then bound to its callbacks. asObservable only forwards responses, while commit also
 * dispatches per-key success and error callbacks and swallows errors. A GatewayException ending
 * the stream fires every registered error callback.
 */
package com.nd.sdp.android.mixgateway;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.exeception.InternalException;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.sdp.android.mixgateway.transaction.TransactionManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求事务，收集多个请求并合并发送
 */
public class Transaction {

    /**
     * Maps a request key to its success and error callbacks; an entry is stored only when at least
     * one of the two is non-null.
     */
    Map<String, Pair<Callback1<ResponseX>, Callback1<Throwable>>> mCallbackMap = new HashMap<>();

    Transaction() {
        // Begins collection in TransactionManager, so requests issued after this point are
        // gathered for this transaction.
        TransactionManager.begin();
    }

    /**
     * 添加请求到Transaction
     *
     * @param request MixGateway的请求对象
     */
    public Transaction request(Object request) {
        return request(request, null, null);
    }

    /**
     * 添加请求到Transaction
     *
     * @param request MixGateway的请求对象
     * @param callback 可以接受单个请求的正确回调, 可为null
     */
    public Transaction request(Object request, Callback1<ResponseX> callback) {
        return request(request, callback, null);
    }

    /**
     * 添加请求到Transaction
     *
     * @param request   MixGateway的请求对象
     * @param callback 单个请求成功的回调，可为null
     * @param errorCallback 请求失败的回调，可为null
     */
    public Transaction request(Object request, Callback1<ResponseX> callback, Callback1<Throwable> errorCallback) {
        // Subscribing runs the request with empty handlers; its own results and errors are ignored
        // here.
        if (request instanceof Observable) {
            ((Observable) request).subscribe(o -> {}, e -> {});
        }
        LinkedList<Pair<String, RequestX>> queue = TransactionManager.getRequests();
        if (queue != null && !queue.isEmpty()) {
            // Callbacks bind to whichever entry was queued last. If nothing is queued, they are
            // dropped and an error is logged.
            String key = TransactionManager.getRequests().getLast().first;
            if (callback != null || errorCallback != null) {
                mCallbackMap.put(key, new Pair<>(callback, errorCallback));
            }
        } else {
            Log.e("Transaction", "request missing!");
        }
        return this;
    }

    /**
     * 转为单一Observable，不分发单个请求的成功回调
     *
     * @return 实际请求的Observable
     */
    public Observable<Pair<String, ResponseX>> asObservable() {
        return asObservable(false);
    }

    /**
     * 把所有请求合并为一个Observable，出错时分发错误回调
     *
     * @param isCommit 是否分发单个请求的回调
     * @return Observable
     */
    private Observable<Pair<String, ResponseX>> asObservable(boolean isCommit) {
        // The request list is captured when asObservable is called, but it is read only when the
        // result is subscribed.
        List<Pair<String, RequestX>> requests = TransactionManager.getRequests();
        return Observable.create(new Observable.OnSubscribe<Pair<String, ResponseX>>() {
            @Override
            public void call(Subscriber<? super Pair<String, ResponseX>> subscriber) {
                if (requests.isEmpty()) {
                    Log.w("Transaction", "requests is empty");
                    subscriber.onCompleted();
                } else {
                    // handleCallback runs before each response is forwarded. A GatewayException it
                    // throws ends the stream through onError.
                    MixGateway.instance().requestGateway(requests).subscribe(entry -> {
                        try {
                            handleCallback(entry, isCommit);
                            subscriber.onNext(entry);
                        } catch (GatewayException ex) {
                            subscriber.onError(ex);
                        }
                    }, subscriber::onError, subscriber::onCompleted);
                }
            }
        }).doOnError(throwable -> {
            // On a GatewayException, every registered error callback gets the same throwable;
            // other throwables are only logged.
            if (throwable instanceof GatewayException) {
                Observable.from(mCallbackMap.keySet())
                        .map(mCallbackMap::get)
                        .filter(pair -> pair != null && pair.second != null)
                        .map(pair -> pair.second)
                        .subscribe(callback1 -> callback1.call(throwable));
            } else {
                Log.w("Transaction", "ignore gateway exception: " + throwable.getMessage());
            }
        });
    }

    /**
     * 提交请求，完成后分发所有回调，错误仅打印日志
     */
    public void commit() {
        commit(() -> Log.d("MixGateway", "request complete"));
    }

    /**
     * 提交请求，完成后分发所有回调，错误仅打印日志
     *
     * @param callback0 所有请求完成的回调
     */
    public void commit(Callback0 callback0) {
        // The completion callback runs only after every response has been handled; errors are
        // logged and not rethrown.
        asObservable(true).doOnCompleted(callback0::call).subscribe(o -> {}, throwable -> {
            Log.d("MixGateway", "ignore gateway exception: " + throwable.getMessage());
        });
    }

    /**
     * With isCommit false, nothing is dispatched. A 2xx response calls that key's success
     * callback. An InternalException goes to its error callback and the stream continues, while
     * any other GatewayException propagates. An unparsable error body makes checkAndHandleError
     * return false, and no callback runs.
     */
    private void handleCallback(Pair<String, ResponseX> pair, boolean isCommit) throws GatewayException {
        if (!isCommit) {
            // 非commit调用时不分发回调
            return;
        }
        ResponseX responseX = pair.second;
        try {
            if (new RequestCallbackEntity(responseX).checkAndHandleError()) {
                // 当callback不为null时，执行回调
                if (mCallbackMap.containsKey(pair.first) && mCallbackMap.get(pair.first).first != null) {
                    mCallbackMap.get(pair.first).first.call(responseX);
                }
            }
        } catch (InternalException e) {
            if (mCallbackMap.containsKey(pair.first) && mCallbackMap.get(pair.first).second != null) {
                mCallbackMap.get(pair.first).second.call(e);
            }
        }
    }

    public interface Callback1<T> {
        void call(T result);
    }

    public interface Callback0 {
        void call();
    }
}
