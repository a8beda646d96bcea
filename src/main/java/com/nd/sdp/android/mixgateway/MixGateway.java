/*
 * Batches individual gateway requests into combined calls. request() gives each RequestX a key,
 * queues it in RequestQueueMonitor, and blocks until a result with that key appears on a shared
 * PublishSubject. The monitor's strategy groups queued pairs and hands each batch to
 * mOperatorCallback. That callback runs requestGateway on an io thread and publishes one keyed
 * RequestCallbackEntity per response, or one error entity under every key when the batch fails.
 * The lazy setup in checkAndInit must run before any other field is used, and start must pass its
 * enable check before request is allowed.
 */
package com.nd.sdp.android.mixgateway;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.converter.TypeConverter;
import com.nd.sdp.android.mixgateway.exeception.ExceptionsUtils;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.filter.AbsRequestFilter;
import com.nd.sdp.android.mixgateway.filter.RequestHostFilter;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.sdp.android.mixgateway.gateway.ServiceManager;
import com.nd.sdp.android.mixgateway.statistics.StatisticsEventCenter;
import com.nd.sdp.android.mixgateway.strategy.DefaultOperatorStrategy;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;
import com.nd.sdp.android.mixgateway.utils.UserAgentUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MixGateway extends MixBase {

    public static final String PINPOINT_PROXYAPP = "Pinpoint-ProxyApp";
    public static final String PINPOINT_SPANID = "Pinpoint-SpanID";
    public static final String PINPOINT_TRACEID = "Pinpoint-TraceID";
    public static final String X_SDP_FP = "X-SDP-FP";
    public static final String MIXGATEWAY_PERIOD = "mg-period";
    public static final String MIXGATEWAY_MAXSIZE = "mg-maxsize";
    public static final String MIXGATEWAY_COUNT = "mg-count";
    public static final String MIXGATEWAY_DURATION = "mg-duration";
    private static final String TAG = "MixGateway";
    /**
     * Holds a HackMixGateway until init swaps in a configured MixGateway; because the field starts
     * non-null, instance() returns that object rather than building a default-config gateway.
     */
    private static MixBase instance = new HackMixGateway();

    private IConfig mConfig;
    private RequestQueueMonitor mRequestQueueMonitor;
    /**
     * Source of the "R<n>" keys given to requests without an alias; it starts at 1, so the first
     * generated key is R1.
     */
    private AtomicInteger mKeyGenerator;
    private boolean mHasInit;
    private ErrorMonitor mErrorMonitor;
    /**
     * True only after start has passed the enable check and started the queue monitor; stop clears
     * it.
     */
    private boolean mRunning;
    /**
     * Filters are held weakly, so a filter whose owner drops it is skipped by filter() instead of
     * being kept alive here.
     */
    private List<WeakReference<AbsRequestFilter>> mRequestFilters;
    private RequestHostFilter mRequestHostFilter;
    /**
     * Shared result stream: every batch publishes (key, entity) pairs here, and each blocked
     * request() picks out the entry for its own key.
     */
    private PublishSubject<Pair<String, RequestCallbackEntity>> mCallbackSubject;
    private OperatorCallback mOperatorCallback;

    /**
     * Only the first init that finds no initialised instance takes effect; later calls log a
     * warning and drop their config. The new gateway is not set up here, only on first use through
     * checkAndInit.
     */
    public static void init(IConfig config) {
        // The Throwable is logged only so that the caller's stack trace shows who called init.
        Log.d(TAG, "call init", new Throwable());
        synchronized (MixGateway.class) {
            if (instance != null && instance.hasInit()) {
                Log.w(TAG, "has initialized, drop config");
                return;
            }
            instance = new MixGateway(config);
        }
    }

    public static MixBase instance() {
        if (instance == null) {
            synchronized (MixGateway.class) {
                if (instance == null) {
                    instance = new MixGateway(new Config.Builder().build());
                }
            }
        }
        return instance;
    }

    private MixGateway(IConfig config) {
        mConfig = config;
    }

    /**
     * Double-checked lazy setup under the class lock, so concurrent first calls build the fields
     * once. Order matters: ServiceManager gets the host first, the host filter becomes the first
     * filter, and mHasInit is set only after the callback exists, just before afterInit.
     */
    private void checkAndInit() {
        if (mHasInit) {
            return;
        }
        synchronized (MixGateway.class) {
            if (mHasInit) {
                return;
            }
            ServiceManager.init(mConfig.getHost());

            mRequestQueueMonitor = new RequestQueueMonitor();
            mErrorMonitor = new ErrorMonitor();

            StatisticsEventCenter.instance().setEnabled(mConfig.isStatistics());

            mRequestFilters = new ArrayList<>();
            mRequestHostFilter = new RequestHostFilter();
            mRequestHostFilter.addHosts(mConfig.getFilterHosts());
            mRequestFilters.add(new WeakReference<>((AbsRequestFilter) mRequestHostFilter));

            mKeyGenerator = new AtomicInteger(1);

            mCallbackSubject = PublishSubject.create();

            // On success each (key, response) is published. On failure, doOnError first hands the
            // throwable to ErrorMonitor. The handler then wraps anything that is not a
            // GatewayException and publishes the same entity under every key of the batch, so all
            // waiting callers wake. Example: a batch of R1 and R2 failing with an IOException
            // gives both a GatewayException wrapping it.
            mOperatorCallback = requests -> requestGateway(requests)
                    .doOnError(mErrorMonitor::handle)
                    .subscribe(
                        entry -> mCallbackSubject.onNext(new Pair<>(entry.first, new RequestCallbackEntity(entry.second))),
                        throwable -> {
                            RequestCallbackEntity callbackEntity;
                            if (throwable instanceof GatewayException) {
                                callbackEntity = new RequestCallbackEntity((GatewayException) throwable);
                            } else {
                                callbackEntity = new RequestCallbackEntity(new GatewayException(throwable));
                            }
                            Observable.from(requests)
                                    .map(pair -> new Pair<String, RequestCallbackEntity>(pair.first, callbackEntity))
                                    .subscribe(pair -> mCallbackSubject.onNext(pair));
                        });

            mHasInit = true;
            mConfig.afterInit();
        }
    }

    @Override
    boolean hasInit() {
        return mHasInit;
    }

    @Override
    public void start() {
        checkAndInit();
        if (mRunning) {
            return;
        }

        // A debug status of ENABLED forces the monitor on, UNDEFINED defers to the config flag,
        // and any other status leaves it off.
        if (DebugUtils.isEnabled() == DebugUtils.Status.ENABLED ||
                (DebugUtils.isEnabled() == DebugUtils.Status.UNDEFINED && mConfig.isEnabled())) {
            mRequestQueueMonitor.start(
                    new DefaultOperatorStrategy(mConfig.getPeriod(), mConfig.getMaxSize()), mOperatorCallback);

            // Set only on this branch, so a disabled SDK stays not-running and request() throws
            // its not-running error.
            mRunning = true;
        } else {
            Log.d(TAG, "sdk is disabled");
        }
    }

    @Override
    public void stop() {
        // Before init the monitors do not exist, so stop does nothing.
        if (!hasInit()) {
            return;
        }
        mRunning = false;
        // Unsubscribing the monitor triggers its flush of anything still queued as one last batch.
        mRequestQueueMonitor.stop();
        mErrorMonitor.stop();
        StatisticsEventCenter.instance().stop();
    }

    @Override
    public boolean isRunning() {
        checkAndInit();
        // Running needs both the local flag and ErrorMonitor reporting the gateway as up.
        return mRunning && mErrorMonitor.isGatewayRunning();
    }

    @Override
    public <R> R request(RequestX requestX, TypeConverter<R> converter) throws GatewayException, IOException {
        ResponseX responseX = request(requestX);
        // Yields null when the raw request returns null instead of a response.
        return responseX != null ? responseX.convertBody(converter) : null;
    }

    @Override
    public ResponseX request(RequestX x) throws GatewayException {
        if (!isRunning()) {
            throw ExceptionsUtils.notRunningError();
        }

        final String key = generateKey(x);
        StatisticsEventCenter.instance().requestBegin(x);
        // The listener is built and connected before offer, so a fast response cannot be published
        // before anyone watches for it. replay keeps the entry if it arrives before toBlocking
        // subscribes, and take(1) ends the stream after the first match.
        ConnectableObservable<RequestCallbackEntity> pending = mCallbackSubject.onBackpressureBuffer()
                .filter(entry -> key.equals(entry.first))
                .map(entry -> entry.second)
                .take(1)
                .replay();
        pending.connect();
        mRequestQueueMonitor.offer(new Pair<>(key, x));
        // Blocks the calling thread until the entity for this key arrives; yields null if the
        // stream completes without one.
        RequestCallbackEntity entity = pending
                .doOnError(Throwable::printStackTrace)
                .toBlocking()
                .firstOrDefault(null);
        try {
            // A 2xx response returns at once. checkAndHandleError returns false when an error body
            // cannot be parsed, and the method then falls through to return null.
            if (entity != null && entity.checkAndHandleError()) {
                return entity.mResponse;
            }
        } catch (GatewayException e) {
            // Only gateway-level errors reach ErrorMonitor, but every error is recorded in
            // statistics and rethrown.
            if (e.isGatewayError()) {
                mErrorMonitor.handle(e);
            }
            StatisticsEventCenter.instance().mixRequestEnd(x.getAlias(), e);
            if (x != null) {
                String url = x.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Logger.d(TAG, "request, exception url:" + url);
                }
            }
            throw e;
        } finally {
            // Runs on every exit path, so each requestBegin gets a matching requestEnd.
            StatisticsEventCenter.instance().requestEnd(x.getAlias());
        }
        return null;
    }

    @Override
    public Transaction begin() {
        checkAndInit();
        return new Transaction();
    }

    /**
     * A non-blank alias is used as the key unchanged, so requests sharing an alias share a key.
     * Otherwise a key such as R1, then R2, is generated and written back as the request's alias.
     */
    private String generateKey(RequestX requestX) {
        if (requestX.getAlias() != null && requestX.getAlias().trim().length() != 0) {
            return requestX.getAlias();
        }
        String key = "R" + mKeyGenerator.getAndIncrement();
        requestX.setAlias(key);
        return key;
    }

    @Override
    public void addRequestFilter(AbsRequestFilter absRequestFilter) {
        checkAndInit();
        mRequestFilters.add(new WeakReference<>(absRequestFilter));
    }

    /**
     * Every live filter must accept the request. The first rejection returns false, cleared
     * references are skipped, and with no live filters the result is true.
     */
    @Override
    public boolean filter(RequestX requestX) {
        checkAndInit();
        for (WeakReference<AbsRequestFilter> filter : mRequestFilters) {
            if (filter == null || filter.get() == null) {
                continue;
            }
            if (!filter.get().filter(requestX)) {
                Log.d(TAG, filter.get().getName() + " filter return false, request: " + requestX.toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public void addIgnoreHost(String host) {
        checkAndInit();
        mRequestHostFilter.addHost(host);
    }

    @Override
    Observable<Pair<String, ResponseX>> requestGateway(List<Pair<String, RequestX>> entry) {
        Log.d(TAG, "requestGateway, count = " + entry.size());
        // scan collects all RequestX values into one list and last emits only the complete list,
        // so a batch makes one agent call. Its responses are then flattened back to keyed pairs,
        // with statistics closed for each, all on an io thread.
        return Observable
                .from(entry)
                .scan(
                        new ArrayList<RequestX>(),
                        (list, value) -> {
                            list.add(value.second);
                            return list;
                        })
                .last()
                .flatMap(requestXes -> {
                    Map<String, String> map = new HashMap<>();
                    doBeforeRequest(requestXes, map);
                    // One UUID per batch ties the statistics of all its requests together.
                    final String uuid = UUID.randomUUID().toString();

                    Observable.from(requestXes)
                            .subscribe(requestX -> StatisticsEventCenter.instance().mixRequestBegin(uuid, requestX));

                    return ServiceManager.instance().agent(requestXes, map);
                })
                .flatMap(result -> Observable.from(result.getResponses()))
                .map(responseEntry -> {
                    StatisticsEventCenter.instance().mixRequestEnd(responseEntry.first, responseEntry.second);
                    return responseEntry;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fills the batch header map and may also rewrite the headers of the requests themselves.
     */
    private void doBeforeRequest(List<RequestX> entries, Map<String, String> map) {
        String appId = UserAgentUtils.getAppId(entries);
        String imeiOrEsn = Tools.getPhoneIMEIorESN(AppContextUtils.getContext());
        String userAgent = UserAgentUtils.getUserAgent(entries);
        Logger.d(TAG, "最终获取的appid = " + appId + ", UserAgent = " + userAgent);
        String pinpointApp = null;
        String pinpointSpanId = null;
        String pinpointTraceId = null;
        // Takes the Pinpoint trio from the first request that carries all three headers non-empty.
        // Partial sets are discarded, so if no request has a full set all three stay null.
        for (RequestX entry : entries) {
            pinpointApp = entry.getHeaders().get(PINPOINT_PROXYAPP);
            pinpointSpanId = entry.getHeaders().get(PINPOINT_SPANID);
            pinpointTraceId = entry.getHeaders().get(PINPOINT_TRACEID);
            if (TextUtils.isEmpty(pinpointApp) || TextUtils.isEmpty(pinpointSpanId)
                    || TextUtils.isEmpty(pinpointTraceId)) {
                pinpointApp = null;
                pinpointSpanId = null;
                pinpointTraceId = null;
            } else {
                break;
            }
        }

        // A non-null pinpointApp implies all three values are set, because the loop resets them
        // together whenever any one is empty.
        if (pinpointApp != null) {
            // 将找到的 Pinpoint header 复制到所有请求中
            for (RequestX requestX : entries) {
                requestX.getHeaders().put(PINPOINT_PROXYAPP, pinpointApp);
                requestX.getHeaders().put(PINPOINT_SPANID, pinpointSpanId);
                requestX.getHeaders().put(PINPOINT_TRACEID, pinpointTraceId);
            }
            map.put(PINPOINT_PROXYAPP, pinpointApp);
            map.put(PINPOINT_SPANID, pinpointSpanId);
            map.put(PINPOINT_TRACEID, pinpointTraceId);
        } else {
            Log.d(TAG, "didn't find PinPoint headers");
        }

        map.put(MIXGATEWAY_MAXSIZE, "" + mConfig.getMaxSize());
        map.put(MIXGATEWAY_PERIOD, "" + mConfig.getPeriod());
        map.put(MIXGATEWAY_COUNT, "" + entries.size());
        if(!TextUtils.isEmpty(appId)) {
            map.put("sdp-app-id", appId);
        }
        if (userAgent != null) {
            map.put("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(imeiOrEsn)) {
            map.put(X_SDP_FP, imeiOrEsn);
        }
        // For several requests the duration is the spread of their times: times 1000, 1040 and
        // 1120 give 120. A single request reports the configured period instead.
        if (entries.size() > 1) {
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            for (RequestX requestX : entries) {
                min = Math.min(min, requestX.getTime());
                max = Math.max(max, requestX.getTime());
            }
            map.put(MIXGATEWAY_DURATION, "" + (max - min));
        } else {
            map.put(MIXGATEWAY_DURATION, "" + mConfig.getPeriod());
        }
    }
}
