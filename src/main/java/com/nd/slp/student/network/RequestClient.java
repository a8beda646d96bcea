/*
 * Builds Retrofit services whose OkHttp client signs each request. An interceptor copies the
 * headers ClientResource supplies for the URL and adds a MAC Authorization header computed from
 * the request's method, host and path. buildService goes through retrofit and buildClient on every
 * call, so each service gets a fresh client and whatever base URL is current at that moment.
 * ioToMainThread runs an Rx call on the IO scheduler and delivers its results on the main thread.
 */
package com.nd.slp.student.network;

import com.nd.slp.sdk.networkx.retrofit2.SlpGsonConverterFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.Header;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestClient {

    /**
     * 动态获取Authorization这个请求头
     */
    static class SdpAuthorizationInterceptor implements Interceptor {

        /**
         * Runs for every request, so the signature always matches that request's own URL and
         * method.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            getAuthorization(originalRequest.url().toString(), originalRequest.method(), builder);
            Request request = builder.build();

            Response response = chain.proceed(request);
            return response;
        }
    }

    private static OkHttpClient buildClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // A connection attempt gives up after 10 seconds, and each read after 30.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);

        // 添加log
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added before the auth interceptor, so the logged request is the one before the copied
        // headers and Authorization are attached.
        clientBuilder.addInterceptor(logging);

        // 添加请求Authorization
        clientBuilder.addInterceptor(new SdpAuthorizationInterceptor());

        OkHttpClient client = clientBuilder.build();
        return client;
    }

    /**
     * Authorization 为必须的请求头部分
     *
     * @param url
     * @param method
     * @param builder
     */
    private static void getAuthorization(String url, String method, Request.Builder builder) {
        ClientResource resource = new ClientResource(url);
        List<Header> headers = resource.getHeader();
        // Each value is URL-decoded. If the result has more bytes than characters under the UTF-8
        // default (one Chinese character takes three bytes, for example), it is re-encoded;
        // otherwise the original value is kept. The finally block adds the header even when
        // decoding fails.
        for (Header header : headers) {
            String value = header.getValue();
            try {
                String str = URLDecoder.decode(value, "utf-8");
                if (str.length() != str.getBytes().length) {
                    value = URLEncoder.encode(str, "utf-8");
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                e1.printStackTrace();
            } finally {
                builder.addHeader(header.getName(), value);
            }
        }

        // The authority keeps any port, and the MAC path is everything after it, query included.
        URI uri = URI.create(url);
        String hostString = uri.getAuthority();
        String macUri = getURI(hostString, uri.toString());

        String macStr = SecurityDelegate.getInstance().calculateMACContent(
                stringToMethod(method), hostString, macUri, false);
        try {
            // The JSON result is rebuilt into a MAC header with id, nonce and mac fields; if
            // parsing fails, the raw string is sent as is.
            JSONObject json = new JSONObject(macStr);
            macStr = " MAC id=\"" + json.optString("access_token") + "\",nonce=\""
                    + json.optString("nonce") + "\",mac=\"" + json.optString("mac")
                    + "\"";
        } catch (Exception e1) {

        }
        builder.addHeader("Authorization", macStr);
    }

    /**
     * Returns the text after the first occurrence of host: for an authority followed by /a?b=1 the
     * result is /a?b=1. A null host, or one not found in the path, gives an empty string.
     */
    private static String getURI(String host, String path) {
        String uri = "";
        if (host != null && host.length() >= 0) {
            int index = path.indexOf(host);
            if (index == -1) {
                uri = "";
            } else {
                uri = path.substring(host.length() + index);
            }
        } else {
            uri = "";
        }
        return uri;
    }

    /**
     * Maps a method name to the numeric code the signing call expects. Matching ignores case
     * except for the deprecated token, and any unlisted name such as PATCH yields 0, the GET code.
     */
    public static int stringToMethod(String input) {
        int method = 0;// 请求方法标识：0:get,1:post,2:put,3:delete,4:head,5:options,6:trace
        if (input.equals("DEPRECATED_GET_OR_POST")) {
            method = -1;

        } else if (input.equalsIgnoreCase("get")) {
            method = 0;
        } else if (input.equalsIgnoreCase("post")) {
            method = 1;
        } else if (input.equalsIgnoreCase("put")) {
            method = 2;
        } else if (input.equalsIgnoreCase("delete")) {
            method = 3;
        } else if (input.equalsIgnoreCase("head")) {
            method = 4;
        } else if (input.equalsIgnoreCase("options")) {
            method = 5;
        } else if (input.equalsIgnoreCase("trace")) {
            method = 6;
        }
        return method;
    }

    /**
     * 在rxjava网络回调时使用，数据上传和下载放到IO线程，回调结果放到主线程
     *
     * @return
     */
    public static <T> Subscription ioToMainThread(Observable<T> observable, Subscriber<T> subscriber) {
        // Unsubscribing also happens on the IO scheduler; keep the returned Subscription to cancel
        // delivery, for example when the screen goes away.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /******************RxJava 网络请求回调************************/
    public static Retrofit retrofit() {
        // The setting of the app's server, when given, points the base URL at that server.
        String server = System.getProperty(AppFactory.SERVER_SETTING);
        // With a server setting, the scheme prefix is replaced by the server value and a slash, so
        // the old host becomes the first path segment. Retrofit requires the resulting base URL to
        // end with a slash.
        Retrofit rp = new Retrofit.Builder()
                .baseUrl(server == null ? URLConstant.BASE_URL : URLConstant.BASE_URL.replaceFirst("^https?://", server + "/"))
                .addConverterFactory(SlpGsonConverterFactory.create())
                .client(buildClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return rp;
    }

    public static <T> T buildService(Class<T> cls) {
        // The base URL is read at call time, so services built before the environment is set keep
        // the URL in place then.
        return retrofit().create(cls);
    }

    private static void refreshUCToken() {
        String mac = UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
        try {
            UCManager.getInstance().refreshToken(mac);
        } catch (AccountException e) {
            e.printStackTrace();
        }
    }

    private static void refreshServerTime() {
        try {
            UCManager.getInstance().updateServerTime();
        } catch (AccountException e) {
            e.printStackTrace();
        }
    }

    private static void reLogin() {
        // 进入登录界面
        AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
    }
}
