/*
 * Builds Retrofit service proxies backed by one of two lazily created, process-wide OkHttp
 * clients. The clients differ only in the request interceptor they add. Each build method resolves
 * a base URL, may append a path taken from the service interface through AnnotationLooker, and
 * then wraps the shared client in a fresh Retrofit. ioToMainThread runs an Observable off the main
 * thread and delivers its results on it.
 */
package com.nd.sdp.slp.sdk.network;

import android.content.Context;

import com.nd.slp.sdk.networkx.retrofit2.SlpGsonConverterFactory;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.network.url.bean.RequestMappingBean;
import com.nd.sdp.slp.sdk.network.url.helper.AnnotationLooker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class RequestClient {

    /**
     * Created once by buildClient. It is volatile so that the double-checked locking there
     * publishes a fully built client to other threads.
     */
    private static volatile OkHttpClient mkHttpClient;
    /**
     * Uses the same pattern in buildClientNoAuth; both fields are guarded by the RequestClient
     * class lock.
     */
    private static volatile OkHttpClient mkHttpClientNoAuth;

    private RequestClient() {
        throw new IllegalAccessError("Can not access this method");
    }

    private static OkHttpClient buildClient() {
        if (mkHttpClient == null) {
            synchronized (RequestClient.class) {
                // A second check under the lock: two threads may both see null above, and only the
                // first one to enter may build the client.
                if(mkHttpClient == null) {
                    mkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .addInterceptor(new SlpRequestInterceptor())
                            .build();
                }
            }
        }
        return mkHttpClient;
    }

    private static OkHttpClient buildClientNoAuth() {
        if (mkHttpClientNoAuth == null) {
            synchronized (RequestClient.class) {
                // Timeouts and header logging match buildClient; only the added interceptor
                // differs.
                if (mkHttpClientNoAuth == null) {
                    // 不经过登录的requestclient
                    mkHttpClientNoAuth = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .addInterceptor(new SlpRequestNoAuthInterceptor())
                            .build();
                }
            }
        }
        return mkHttpClientNoAuth;
    }

    public static <T> Subscription ioToMainThread(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn moves the source's work onto the io scheduler, unsubscribeOn does the same
        // for teardown, and observeOn delivers onNext, onError and onCompleted on the Android main
        // thread. The returned Subscription is how the caller cancels.
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * A new Retrofit is built on every call, but it always wraps the single shared client, so
     * connections and interceptors are shared. Retrofit rejects a base URL whose path does not end
     * in "/", so one is added (a host's address pointed at a path of another server has none).
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(SlpGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(buildClient())
                .build();
    }

    /**
     * The same as retrofit(), but built on the client that adds SlpRequestNoAuthInterceptor
     * instead of SlpRequestInterceptor.
     */
    private static Retrofit retrofitNoAuth(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(SlpGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(buildClientNoAuth())
                .build();
    }

    /**
     * <p>用于构建Retrofit interface service.</p>
     *
     * @param baseUrl      请求的基础地址
     * @param serviceClass service 接口
     * @return T
     */
    public static <T> T buildService(final String baseUrl, Class<T> serviceClass) {
        // No annotation lookup happens here: baseUrl is used as given, apart from the trailing '/'
        // that retrofit() adds.
        return retrofit(baseUrl).create(serviceClass);
    }

    public static <T> T buildService(Context context, Class<T> serviceClass) {
        String baseUrl = UrlManager.getBaseApi();

        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                // Plain string concatenation. A base "a/" with mapping value "v1/" gives "a/v1/",
                // while a base without a trailing '/' is glued on directly: "a" + "v1/" gives
                // "av1/".
                baseUrl += requestMapping.getValue();
            }
        }

        // Hands the already extended URL to the overload that does no lookup, so the mapping is
        // applied once.
        return buildService(baseUrl, serviceClass);
    }

    /**
     * 构建FAQ 的请求
     */
    public static <T> T buildFaqService(String baseUrl, Class<T> serviceClass) {
        // Does the same lookup as buildService(Context), but on a caller-supplied base;
        // reassigning baseUrl changes only this method's local copy.
        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }

        return retrofit(baseUrl).create(serviceClass);
    }

    /**
     * 构建双师课堂的请求
     */
    public static <T> T buildDoubleTeacherService(String baseUrl, Class<T> serviceClass) {
        // Identical to buildFaqService, including the client it uses.
        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }
        return retrofit(baseUrl).create(serviceClass);
    }

    /**
     * 构建习题集的请求
     */
    public static <T> T buildQuestionService(String baseUrl, Class<T> serviceClass) {
        // Yet another copy of the same lookup and build, so a change to one copy is not picked up
        // by the others.
        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }
        return retrofit(baseUrl).create(serviceClass);
    }

    /**
     * 构建健康报告的请求
     */
    public static <T> T buildHealthService(String baseUrl, Class<T> serviceClass) {
        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }
        return retrofit(baseUrl).create(serviceClass);
    }

    /**
     * 不经过登录的requestclient
     * <p>用于构建Retrofit interface service.</p>
     *
     * @param baseUrl      请求的基础地址
     * @param serviceClass service 接口
     * @return T
     */
    public static <T> T buildServiceNoAuth(String baseUrl, Class<T> serviceClass) {
        // Does the same mapping lookup as the builders above, but builds through retrofitNoAuth
        // and its client.
        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }
        return retrofitNoAuth(baseUrl).create(serviceClass);
    }

    public static <T> T buildServiceNoAuth(Context context, Class<T> serviceClass) {
        // Takes the base from UrlManager like buildService(Context), but the result comes from the
        // NoAuth builder.
        String baseUrl = UrlManager.getBaseApi();

        AnnotationLooker annotationLooker = new AnnotationLooker(serviceClass);
        if (annotationLooker.isService()) {
            RequestMappingBean requestMapping = annotationLooker.getRequestMapping();
            if (requestMapping != null) {
                baseUrl += requestMapping.getValue();
            }
        }

        return buildServiceNoAuth(baseUrl, serviceClass);
    }
}
