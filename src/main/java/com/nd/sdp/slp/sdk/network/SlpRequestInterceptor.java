/*
 * OkHttp interceptor that rebuilds each request with an app id header, an authorization header
 * from SdpAuthorization and an optional role-type header, and then checks the response. For a
 * status of 400 or above, it reads the body as text when the body exists and has no content
 * encoding. It parses that text with Gson into ErrorResponseBean and passes it to
 * SlpRequestErrorHandler. The same response object is then returned to the chain in every case.
 */
package com.nd.sdp.slp.sdk.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.sdp.slp.common.SdkConst;
import com.nd.sdp.slp.sdk.network.okhttp.ResponseBodyUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

/**
 * okhttp3拦截器，用于控制uc鉴权等
 */
@Deprecated
public class SlpRequestInterceptor implements Interceptor {

    private static final String TAG = SlpRequestInterceptor.class.getName();
    private static final String SDP_MEDIA_TYPE = "application";
    private static final String SDP_MEDIA_SUB_TYPE = "json";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Request building must finish before chain.proceed, because headers added after build would
     * not be sent.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        // Passes the URL through HttpUrl and java.net.URI, so one string serves the outgoing
        // request, the authorization call and the error handler; parse cannot return null here
        // because request.url() is already a valid HttpUrl.
        String baseUrl = HttpUrl.parse(request.url().toString()).uri().toString();
        newBuilder.url(baseUrl);
        newBuilder.header("sdp-app-id", AppFactory.instance().getConfigManager().getEnvironment("appid"));
        // Receives the same URL and method the request will carry, so it runs after the URL is
        // set; changing the URL after this call would make the two differ.
        SdpAuthorization.addAuthorization(baseUrl, request.method(), newBuilder);

        String roleType = SdkConst.INSTANCE.getRoleType();
        // A null or empty role type adds no header at all, rather than an empty one.
        if (!TextUtils.isEmpty(roleType)) {
            newBuilder.header("role-type", roleType);
        }

        Request newRequest = newBuilder.build();

        Response response = chain.proceed(newRequest);
        // Every status from 400 upward, 5xx included, reaches the handler, with or without a body.
        if (response.code() >= 400) {
            ResponseBody body = response.body();
            ErrorResponseBean errorResponseBean = null;

            // A body with Content-Encoding "gzip" is not read, so the handler gets null and can
            // act only on status 401.
            if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
                String content = ResponseBodyUtil.getResponseBodyContent(body);
                if (content != null) {
                    try {
                        errorResponseBean = new Gson().fromJson(content, ErrorResponseBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            SlpRequestErrorHandler.handleErrorResponse(baseUrl, response.code(), errorResponseBean);
        }

        return response;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header, or "identity" in any letter case, counts as an unencoded body.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
