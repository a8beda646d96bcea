/*
 * Process-wide Retrofit client for the combined gateway endpoint, created once by init and fetched
 * through instance, which throws if init has not run. build assembles the OkHttp interceptor chain
 * and the Retrofit converters. agent wraps the raw string call so each reply is parsed by
 * Result.loadFromString and reported through the subscriber.
 */
package com.nd.sdp.android.mixgateway.gateway;

import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.gateway.apm.ApmManager;
import com.nd.sdp.android.mixgateway.gateway.converter.MixConverterFactory;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

public class ServiceManager {

    private ServiceApi mServiceApi;

    private static volatile ServiceManager sInstance;

    private static String sUserAgent;

    /**
     * Double-checked locking on the volatile field, so only the first call's host is used and
     * later calls are ignored.
     */
    public static void init(String host) {
        if (sInstance == null) {
            synchronized (ServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceManager(host);
                }
            }
        }
    }

    public static ServiceManager instance() {
        if (sInstance == null) {
            throw new IllegalStateException("ServiceManager has not been initialized.");
        }
        return sInstance;
    }

    /**
     * Read by the interceptor on every request, so setting it after init still takes effect. Null
     * leaves the header alone.
     */
    public static void setUserAgent(String ua) {
        sUserAgent = ua;
    }

    private ServiceManager(String host) {
        build(host);
    }

    private void build(final String host) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp will not retry connection failures on its own, which leaves retry to callers.
        builder.retryOnConnectionFailure(false);
        // Added first, so the logging and APM interceptors added later see the User-Agent header.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (sUserAgent != null) {
                request = request.newBuilder().header("User-Agent", sUserAgent).build();
            }
            return chain.proceed(request);
        });
        if (DebugUtils.isLoggable()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        if (ApmManager.isAvaliable()) {
            Interceptor okHttp3Interceptor = ApmManager.getOkHttp3Interceptor();
            if (okHttp3Interceptor != null) {
                builder.addInterceptor(okHttp3Interceptor);
            }
        }

        String newHost = DebugUtils.getHost();
        if (newHost == null) {
            newHost = host;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(newHost.endsWith("/") ? newHost : newHost + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MixConverterFactory.create())
                .client(builder.build())
                .build();
        mServiceApi = retrofit.create(ServiceApi.class);
    }

    public Observable<Result> agent(List<RequestX> agents, Map<String, String> nonBodyParams) {
        // Each subscription makes a new call, and the inner subscription is added to the
        // subscriber so unsubscribing releases it. Parse errors arrive as GatewayException, and
        // transport errors pass through unchanged.
        return Observable.create(subscriber -> subscriber.add(mServiceApi.agent(agents, nonBodyParams).subscribe(s -> {
            try {
                subscriber.onNext(Result.loadFromString(s));
                subscriber.onCompleted();
            } catch (GatewayException e) {
                subscriber.onError(e);
            }
        }, subscriber::onError)));
    }
}
