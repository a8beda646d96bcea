/*
 * Passes gateway request events on to every registered statistics callback. One lazily created
 * instance keeps a synchronized list of callbacks. Each event method checks the enabled switch,
 * copies the current list, and delivers the event to each copied callback on the Rx io scheduler,
 * so listener code does not run on the requesting thread. Registering or removing a callback only
 * affects events raised after that change.
 */
package com.nd.sdp.android.mixgateway.statistics;

import android.text.TextUtils;

import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网关中的事件中心
 *
 * 也可以理解为传递事件流的管道，请不要在{@link IStatisticsCallback#requestBegin(RequestX)}等方法中，
 * 做任何不必要的逻辑操作
 *
 */
public class StatisticsEventCenter implements IStatisticsCallback {


    private static StatisticsEventCenter sInstance;

    /**
     * Set only through setEnabled and false by default. Events are dropped until it is turned on
     * or DebugUtils reports statistics mode.
     */
    private boolean mEnabled;

    private List<IStatisticsCallback> mStatisticsCallbacks =
            Collections.synchronizedList(new ArrayList<IStatisticsCallback>());

    /**
     * Double-checked creation. The fast path returns the existing instance without locking, and
     * the second check inside the class lock stops two racing threads from each building one.
     */
    public static StatisticsEventCenter instance() {
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (StatisticsEventCenter.class) {
            if (sInstance != null) {
                return sInstance;
            }
            return sInstance = new StatisticsEventCenter();
        }
    }

    private StatisticsEventCenter() {
        //explicit constructor
    }

    /**
     * 禁用一切路由开放事件调用
     *
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }


    boolean isEnabled() {
        // Either switch is enough: events flow when the app enabled them or when the debug
        // statistics flag is true.
        return mEnabled || DebugUtils.isStatistics();
    }

    /**
     * 注册一组事件通知
     *
     * @param statisticsCallback
     */
    public void registerEvent(IStatisticsCallback statisticsCallback) {
        // Locking the list makes the contains-then-add pair atomic. A callback registered twice,
        // even from two threads, is stored only once.
        synchronized (mStatisticsCallbacks) {
            if (mStatisticsCallbacks.contains(statisticsCallback)) {
                return;
            }
            mStatisticsCallbacks.add(statisticsCallback);
        }
    }

    /**
     * 移除注册的通知
     *
     * @param statisticsCallback
     */
    public void unregisterEvent(IStatisticsCallback statisticsCallback) {
        // Relies on the synchronized list wrapper. A delivery already started from an earlier copy
        // can still reach the removed callback.
        mStatisticsCallbacks.remove(statisticsCallback);
    }

    public void stop() {
        // Drops every callback but leaves the enabled flag unchanged, so later events find no
        // listeners.
        mStatisticsCallbacks.clear();
    }

    /**
     * 统一的网关事件调用入口
     *
     * @param requestX
     */
    @Override
    public void requestBegin(final RequestX requestX) {
        if (isEnabled()) {
            // The list is copied before emitting, so callbacks added or removed while the io
            // thread delivers cannot disturb this iteration. observeOn moves each call off the
            // caller's thread.
            Observable.from(new ArrayList<IStatisticsCallback>(mStatisticsCallbacks))
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<IStatisticsCallback>() {
                        @Override
                        public void call(IStatisticsCallback callback) {
                            // Each callback is guarded on its own. An exception escaping the
                            // action would end the subscription, and the remaining callbacks would
                            // miss the event. The URL is logged only when present.
                            try {
                                callback.requestBegin(requestX);
                            } catch (Exception e) {
                                if (requestX != null && !TextUtils.isEmpty(requestX.getUrl())) {
                                    Logger.d("MixGateway", "requestBegin, exception url:" + requestX.getUrl());
                                }
                                e.printStackTrace();
                            }
                        }
                    });

        }


    }

    @Override
    public void mixRequestBegin(final String compositeAlias, final RequestX request) {
        if (isEnabled()) {
            // Uses the same delivery pattern as requestBegin and also carries the composite alias.
            Observable.from(new ArrayList<IStatisticsCallback>(mStatisticsCallbacks))
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<IStatisticsCallback>() {
                        @Override
                        public void call(IStatisticsCallback callback) {
                            try {
                                callback.mixRequestBegin(compositeAlias, request);
                            } catch (Exception e) {
                                if (request != null && !TextUtils.isEmpty(request.getUrl())) {
                                    Logger.d("MixGateway", "mixRequestBegin, exception url:" + request.getUrl());
                                }
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    @Override
    public void mixRequestEnd(final String alias, final ResponseX response) {
        if (isEnabled()) {
            // Reports a successful outcome for one alias. Failures in a callback are logged by
            // stack trace only, with no URL.
            Observable.from(new ArrayList<IStatisticsCallback>(mStatisticsCallbacks))
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<IStatisticsCallback>() {
                        @Override
                        public void call(IStatisticsCallback callback) {
                            try {
                                callback.mixRequestEnd(alias, response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    @Override
    public void mixRequestEnd(final String alias, final GatewayException exception) {
        if (isEnabled()) {
            // Overload for a failed alias, carrying the GatewayException instead of a response.
            Observable.from(new ArrayList<IStatisticsCallback>(mStatisticsCallbacks))
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<IStatisticsCallback>() {
                        @Override
                        public void call(IStatisticsCallback callback) {
                            try {
                                callback.mixRequestEnd(alias, exception);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    @Override
    public void requestEnd(final String alias) {
        if (isEnabled()) {
            // End event keyed only by alias.
            Observable.from(new ArrayList<IStatisticsCallback>(mStatisticsCallbacks))
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<IStatisticsCallback>() {
                        @Override
                        public void call(IStatisticsCallback callback) {
                            try {
                                callback.requestEnd(alias);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }


}
